/*
 * Response whose resp is one Bubbling; BubblingInfoService uses it as the reply type for both its
 * detail and like calls.
 */
package cn.prisatro.yopper.Service.Http.BubblingInfo;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.BubblingDto.Bubbling;

public class BubblingInfoRespBean extends RespBean {
    private Bubbling resp;

    public Bubbling getResp() {
        return resp;
    }

    public void setResp(Bubbling resp) {
        this.resp = resp;
    }
}
