/*
 * Holds a recommendation query: targetUserId, a seed, a position as lat and lng, and a start
 * value. All the fields are primitives, so an unset value is 0 or 0.0 and cannot be told apart
 * from a real zero.
 */
package cn.prisatro.yopper.Service.Http.Recomended;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class RecomendedBean extends ParameterBean {
    private int targetUserId;
    private int seed;
    private double lat;
    private double lng;
    private int start;

    public int getTargetUserId() { return targetUserId; }

    public void setTargetUserId(int targetUserId) { this.targetUserId = targetUserId; }

    public int getSeed() { return seed; }

    public void setSeed(int seed) { this.seed = seed; }

    public double getLat() { return lat; }

    public void setLat(double lat) { this.lat = lat; }

    public double getLng() { return lng; }

    public void setLng(double lng) { this.lng = lng; }

    public int getStart() { return start; }

    public void setStart(int start) { this.start = start; }
}
