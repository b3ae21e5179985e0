/*
 * Wraps the refreshed login as a LoginUser in resp, the same resp type that SubitUserInfoRespBean
 * uses.
 */
package cn.prisatro.yopper.Service.Http.RefreshToken;

import cn.prisatro.yopper.Service.Http.RespBean;

import cn.prisatro.yopper.data.LoginUser;

public class RefreshTokenRespBean extends RespBean {
    private LoginUser resp;

    public LoginUser getResp() {
        return resp;
    }

    public void setResp(LoginUser resp) {
        this.resp = resp;
    }
}
