/*
 * Parameters for rating a user: targetUserId and an int level, both 0 until set.
 */
package cn.prisatro.yopper.Service.Http.Facerating;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class FaceratingBean extends ParameterBean {
    private int targetUserId;
    private int level;

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
