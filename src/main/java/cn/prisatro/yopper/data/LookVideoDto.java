/*
 * Read-only entry pairing a BaseUser with a visit-time string; with no setters, values come only
 * from deserialization.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/**
 * 看过我视频的人: 用户与最后一次观看时间
 */
public class LookVideoDto implements Serializable {
    private BaseUser user;
    private String lastVisitTime;

    public BaseUser getUser() {
        return user;
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }
}
