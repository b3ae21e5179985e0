/*
 * Read-only user summary: its five fields have getters and no setters, and the class implements
 * Serializable so it can go through Java serialization.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 用户概要: 约会、报名与评价里出现的用户 */
public class User implements Serializable {
    private int id;
    private String name;
    private String headImg;
    private int sex;
    private int horoscope;

    public int getId() { return id; }

    public String getName() { return name; }

    public String getHeadImg() { return headImg; }

    public int getSex() { return sex; }

    public int getHoroscope() { return horoscope; }
}
