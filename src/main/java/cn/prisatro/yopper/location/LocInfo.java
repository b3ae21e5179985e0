/*
 * Holds one Location fixed at construction, plus city and address text that start null and are set
 * later, for example by Loc's reverse geocode callback.
 */
package cn.prisatro.yopper.location;

import android.location.Location;

/**
 * 一次定位结果: 位置、城市与地址描述
 */
public class LocInfo {
    private Location loc;
    private String city;
    private String info;

    public LocInfo(Location loc) {
        this.loc = loc;
    }

    public Location getLoc() {
        return loc;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
