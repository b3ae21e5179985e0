/*
 * Returns the registered user as a LoginUser in resp, the same shape that RefreshTokenRespBean
 * parses.
 */
package cn.prisatro.yopper.Service.Http.SubitUserInfo;

import cn.prisatro.yopper.Service.Http.RespBean;

import cn.prisatro.yopper.data.LoginUser;

public class SubitUserInfoRespBean extends RespBean {
    private LoginUser resp;

    public LoginUser getResp() {
        return resp;
    }

    public void setResp(LoginUser resp) {
        this.resp = resp;
    }
}
