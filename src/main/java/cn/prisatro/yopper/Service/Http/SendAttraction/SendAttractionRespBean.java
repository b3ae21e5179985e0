/*
 * Response bean whose payload is an AttractionResultDto, stored in resp and read back through
 * getResp.
 */
package cn.prisatro.yopper.Service.Http.SendAttraction;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.AttractionResultDto;

public class SendAttractionRespBean extends RespBean {
    private AttractionResultDto resp;

    public AttractionResultDto getResp() {
        return resp;
    }

    public void setResp(AttractionResultDto resp) {
        this.resp = resp;
    }
}
