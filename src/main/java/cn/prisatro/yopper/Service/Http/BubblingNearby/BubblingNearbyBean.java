/*
 * Query parameters for nearby bubbles: a longitude and latitude, a rows count and start offset for
 * paging, an int r and a time string, each with a plain getter and setter; BubblingListBean
 * extends it with a userId.
 */
package cn.prisatro.yopper.Service.Http.BubblingNearby;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BubblingNearbyBean extends ParameterBean {
    /**
     * Doubles default to 0.0, so an unset bean points at latitude 0, longitude 0.
     */
    private double lng;
    private double lat;
    private int rows;
    private int start;
    private int r;
    private String time;

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
