/*
 * Reply type for the verification-code login; resp carries the LoginUser the server returns.
 */
package cn.prisatro.yopper.Service.Http.LoginVCode;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.LoginUser;

public class LoginVcodeRespBean extends RespBean{
    public LoginUser resp;

    public LoginUser getResp() {
        return resp;
    }

    public void setResp(LoginUser resp) {
        this.resp = resp;
    }
}
