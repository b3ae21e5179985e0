/*
 * Holds the reply to a submit-third-party-info request: everything RespBean carries, plus one
 * SubitUser3rdInfoDto payload read and written through getResp and setResp.
 */
package cn.prisatro.yopper.Service.Http.SubmitUser3rdInfo;

import cn.prisatro.yopper.Service.Http.RespBean;

/**
 * @Description: 提交用户三方信息
 * @Package cn.prisatro.yopper.Service.Http.SubmitUser3rdInfo
 */
public class SubitUser3rdInfoRespBean extends RespBean{
    private static final long serialVersionUID = 1L;
    private SubitUser3rdInfoDto resp;

    public SubitUser3rdInfoDto getResp() {
        return resp;
    }

    public void setResp(SubitUser3rdInfoDto resp) {
        this.resp = resp;
    }
}
