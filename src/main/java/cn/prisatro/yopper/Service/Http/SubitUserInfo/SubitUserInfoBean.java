/*
 * Holds registration data: name, mobile, verifyCode, hashedPassword, head and album image strings,
 * int horoscope and sex, and a position. SubitUser3rdInfoBean extends it, and its service sends
 * only name, sex, horoscope and the position from this class.
 */
package cn.prisatro.yopper.Service.Http.SubitUserInfo;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class SubitUserInfoBean extends ParameterBean {
    private String name;
    private String mobile;
    /**
     * horoscope and sex are int codes whose meanings are not defined here; unset, they are 0.
     */
    private int horoscope;
    private int sex;
    private String verifyCode;
    private String headImg;
    /**
     * albumImg is a single string, while ProfileUserBean keeps its album as a list.
     */
    private String albumImg;
    /**
     * The underscore names carry into the get_ and set_ accessors; SubitUser3rdInfoService sends
     * these two values under the keys lat and lng.
     */
    private double _latitude;
    private double _longtitude;
    private String hashedPassword;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(int horoscope) {
        this.horoscope = horoscope;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public double get_latitude() {
        return _latitude;
    }

    public void set_latitude(double _latitude) {
        this._latitude = _latitude;
    }

    public double get_longtitude() {
        return _longtitude;
    }

    public void set_longtitude(double _longtitude) {
        this._longtitude = _longtitude;
    }

    public String getHashedPassword() {
        return hashedPassword;
    }

    public void setHashedPassword(String hashedPassword) {
        this.hashedPassword = hashedPassword;
    }
}
