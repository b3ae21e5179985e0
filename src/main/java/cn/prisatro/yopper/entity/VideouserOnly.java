/*
 * Serializable holder of one boolean flag, false unless it is set.
 */
package cn.prisatro.yopper.entity;

import java.io.Serializable;

public class VideouserOnly implements Serializable {
    /**
     * true为视频用户可见
     */
    public boolean chatWithVideoUserOnly;
}
