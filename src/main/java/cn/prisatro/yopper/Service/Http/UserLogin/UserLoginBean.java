/*
 * Parameter bean carrying the mobile number and hashed password for a login request. It stores
 * both strings exactly as given and does no hashing, checking or trimming itself.
 */
package cn.prisatro.yopper.Service.Http.UserLogin;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class UserLoginBean extends ParameterBean {
    private String mobile;
    private String hashedPassword;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHashedPassword() {
        return hashedPassword;
    }

    public void setHashedPassword(String hashedPassword) {
        this.hashedPassword = hashedPassword;
    }
}
