/*
 * Holds the userId that DatingRequirmentService places into its request path.
 */
package cn.prisatro.yopper.Service.Http.DatingRequirment;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class DatingRequirmentBean extends ParameterBean {
    private int userId;

    public int getUserId() { return userId; }

    public void setUserId(int userId) { this.userId = userId; }
}
