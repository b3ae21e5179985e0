/*
 * Extends LoginUser with errorCode, openId and token, so a single parsed object covers both the
 * bound and the unbound result. Check errorCode before you use the inherited login fields.
 */
package cn.prisatro.yopper.Service.Http.Login3rd;

import cn.prisatro.yopper.data.LoginUser;

/** 第三方登录结果: 已绑定时为登录用户, 未绑定时 errorCode 为 InvalidAccount */
public class Login3rdDto extends LoginUser {
    private String errorCode;
    private String openId;
    private String token;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
