/*
 * Parameter bean holding two int ids, userId and visitorId; being primitives, both read as 0 until
 * a setter is called.
 */
package cn.prisatro.yopper.Service.Http.VedioDetail;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class VedioDetailBean extends ParameterBean {
    private int userId;
    private int visitorId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(int visitorId) {
        this.visitorId = visitorId;
    }
}
