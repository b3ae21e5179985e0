/*
 * Adds the third-party account fields to the registration bean. They mirror Login3rdBean, so
 * values from a third-party login can be copied over field by field.
 */
package cn.prisatro.yopper.Service.Http.SubmitUser3rdInfo;

import cn.prisatro.yopper.Service.Http.SubitUserInfo.SubitUserInfoBean;

/** 三方注册: 注册资料加上三方账号 (vendor 1 微信 2 QQ 3 微博) */
public class SubitUser3rdInfoBean extends SubitUserInfoBean {
    /**
     * An unset vendor stays 0, which matches none of the listed codes.
     */
    private int vendor;
    private String openId;
    private String token;
    private String code;

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
