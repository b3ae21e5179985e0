/*
 * Read-only place entry with id, score, name, address, typeImgUrl, lat and lng. With no setters,
 * its values come only from deserialization or reflection and otherwise default to 0 and null.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 场所: score 0-100 */
public class NearLoc implements Serializable {
    private int id, score;
    private String name, address, typeImgUrl;
    private double lat, lng;

    public int getId() { return id; }

    public int getScore() { return score; }

    public String getName() { return name; }

    public String getAddress() { return address; }

    public String getTypeImgUrl() { return typeImgUrl; }

    public double getLat() { return lat; }

    public double getLng() { return lng; }
}
