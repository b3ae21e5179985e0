/*
 * Holds ints locationId and datingType, doubles lat and lng, and a content string. The class has
 * setters only, so unset numbers stay 0 and nothing here reads the values back.
 */
package cn.prisatro.yopper.Service.Http.PublishWish;

import cn.prisatro.yopper.Service.Http.ParameterBean;

/** 约会意愿: 类型、地点与想说的话 */
public class PublishWishBean extends ParameterBean {
    private int locationId, datingType;
    private double lat, lng;
    private String content;

    public void setLocationId(int locationId) { this.locationId = locationId; }

    public void setDatingType(int datingType) { this.datingType = datingType; }

    public void setLat(double lat) { this.lat = lat; }

    public void setLng(double lng) { this.lng = lng; }

    public void setContent(String content) { this.content = content; }
}
