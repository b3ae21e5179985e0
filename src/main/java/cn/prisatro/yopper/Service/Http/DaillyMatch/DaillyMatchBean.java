/*
 * Pairs two user ids for a daily match request, userId and targetUserId, both ints defaulting to
 * 0.
 */
package cn.prisatro.yopper.Service.Http.DaillyMatch;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class DaillyMatchBean extends ParameterBean {
    private int userId;
    private int targetUserId;

    public int getUserId() { return userId; }

    public void setUserId(int userId) { this.userId = userId; }

    public int getTargetUserId() { return targetUserId; }

    public void setTargetUserId(int targetUserId) { this.targetUserId = targetUserId; }
}
