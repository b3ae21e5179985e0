/*
 * Response bean that wraps a SigUpTargetResp payload in its resp field.
 */
package cn.prisatro.yopper.Service.Http.SigUpTarget;

import cn.prisatro.yopper.Service.Http.RespBean;

public class SigUpTargetRespBean extends RespBean {
    private SigUpTargetResp resp;

    public SigUpTargetResp getResp() {
        return resp;
    }

    public void setResp(SigUpTargetResp resp) {
        this.resp = resp;
    }
}
