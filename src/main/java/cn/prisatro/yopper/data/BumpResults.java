/*
 * Mutable summary of a bumped user with the same six fields as BaseUser, but Serializable and
 * without database annotations. BumpPoll.BumpResult and RespBumpFriendsList both hold it. Every
 * field has a plain getter and setter with no checks.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

public class BumpResults implements Serializable {
    private int id;
    private String name;
    private String headImg;
    private int sex;
    private int horoscope;
    /**
     * Kept as the raw String from the data; no date parsing happens here.
     */
    private String regTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(int horoscope) {
        this.horoscope = horoscope;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }
}
