/*
 * Holds userId, targetUserId and a notify flag behind getters only. With no setters in this class,
 * the fields keep 0 and false unless set through reflection.
 */
package cn.prisatro.yopper.Service.Http.SendAttraction;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class SendAttractionBean extends ParameterBean {
    private int userId;
    private int targetUserId;
    private boolean notify;

    public int getUserId() { return userId; }

    public int getTargetUserId() { return targetUserId; }

    public boolean isNotify() { return notify; }
}
