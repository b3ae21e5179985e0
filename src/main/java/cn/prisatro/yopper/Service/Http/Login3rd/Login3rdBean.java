/*
 * Holds a third-party login request: an int vendor and three strings, code, openId and token.
 * SubitUser3rdInfoBean has the same four names, and SubitUser3rdInfoService sends them under
 * matching keys.
 */
package cn.prisatro.yopper.Service.Http.Login3rd;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class Login3rdBean extends ParameterBean {
    private int vendor;
    private String code;
    private String openId;
    private String token;

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
