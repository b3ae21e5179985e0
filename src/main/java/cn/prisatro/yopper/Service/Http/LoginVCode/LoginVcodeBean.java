/*
 * Holds the two inputs of a login by SMS code, the mobile number and the code. Both are plain
 * strings and nothing here checks them.
 */
package cn.prisatro.yopper.Service.Http.LoginVCode;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class LoginVcodeBean extends ParameterBean {
    private String mobile;
    private String verifyCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
