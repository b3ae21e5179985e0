/*
 * Plain user summary that serves both as a parsed response object and as a row of the
 * xUtils-managed BaseUser table. The no-argument constructor lets the database layer and parsers
 * create an empty instance and fill it field by field. The six-argument constructor builds a
 * complete row in one call.
 */
package cn.prisatro.yopper.data;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 用户摘要 (接口 JSON, 也是本地缓存表)
 */
@Table(name = "BaseUser")
public class BaseUser {
    @NoAutoIncrement
    private int id;
    private String name;
    private int horoscope;
    private String headImg;
    private int sex;
    private String regTime;

    public BaseUser() {
    }

    /**
     * Copies every argument straight into its field without checks; a null name, headImg or
     * regTime stays null.
     */
    public BaseUser(int id, String name, int horoscope, String headImg, int sex, String regTime) {
        this.id = id;
        this.name = name;
        this.horoscope = horoscope;
        this.headImg = headImg;
        this.sex = sex;
        this.regTime = regTime;
    }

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

    public int getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(int horoscope) {
        this.horoscope = horoscope;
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

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }
}
