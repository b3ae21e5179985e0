/*
 * Query for daily face-rating candidates: a position as lat and lng, the userId and how many rows
 * to fetch.
 */
package cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class DaillyFaceratingCandidatesBean extends ParameterBean {
    private double lat;
    private double lng;
    private int userId;
    /**
     * An int, so 0 until setRows is called.
     */
    private int rows;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
