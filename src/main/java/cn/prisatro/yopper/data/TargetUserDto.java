/*
 * Read-only holder of a User, a joinTime string and a mobile string. With no setters, mobile stays
 * null unless the data supplies it.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 约会对象: 用户、报名时间, 约会达成后的手机号 */
public class TargetUserDto implements Serializable {
    private User user;
    private String joinTime;
    private String mobile;

    public User getUser() { return user; }

    public String getJoinTime() { return joinTime; }

    public String getMobile() { return mobile; }
}
