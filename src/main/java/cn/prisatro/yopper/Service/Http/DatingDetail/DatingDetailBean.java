/*
 * Parameters for one appointment's detail: its string datingId plus a lat and lng, both 0.0 when
 * unset.
 */
package cn.prisatro.yopper.Service.Http.DatingDetail;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class DatingDetailBean extends ParameterBean {
    private String datingId;
    private double lat;
    private double lng;

    public String getDatingId() { return datingId; }

    public void setDatingId(String datingId) { this.datingId = datingId; }

    public double getLat() { return lat; }

    public void setLat(double lat) { this.lat = lat; }

    public double getLng() { return lng; }

    public void setLng(double lng) { this.lng = lng; }
}
