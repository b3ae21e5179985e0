/*
 * Pairs a string id with an int targetUserId. The reply type SigUpTargetResp extends
 * SignUpManagementData, the item type of the sign-up list.
 */
package cn.prisatro.yopper.Service.Http.SigUpTarget;

import cn.prisatro.yopper.Service.Http.ParameterBean;

/** 确认约会对象 */
public class SigUpTargetBean extends ParameterBean {
    private String id;
    private int targetUserId;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public int getTargetUserId() { return targetUserId; }

    public void setTargetUserId(int targetUserId) { this.targetUserId = targetUserId; }
}
