/*
 * Nearby-bubble parameters plus a userId, inheriting all location and paging fields of
 * BubblingNearbyBean.
 */
package cn.prisatro.yopper.Service.Http.BubblingList;

import cn.prisatro.yopper.Service.Http.BubblingNearby.BubblingNearbyBean;

public class BubblingListBean extends BubblingNearbyBean {
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
