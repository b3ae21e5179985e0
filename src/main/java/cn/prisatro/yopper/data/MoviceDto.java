/*
 * Mutable bean for a movie outing: img, name, cinema, address and url strings plus distance, lat
 * and lng doubles. url, lat and lng have setters only, so this class never reads them back. The
 * doubles default to 0.0.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 约会的电影与影院, distance 米 */
public class MoviceDto implements Serializable {
    private String img, name, cinema, address, url;
    private double distance, lat, lng;

    public String getImg() { return img; }

    public void setImg(String img) { this.img = img; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getCinema() { return cinema; }

    public void setCinema(String cinema) { this.cinema = cinema; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public void setUrl(String url) { this.url = url; }

    public double getDistance() { return distance; }

    public void setDistance(double distance) { this.distance = distance; }

    public void setLat(double lat) { this.lat = lat; }

    public void setLng(double lng) { this.lng = lng; }
}
