/*
 * Holds a bubble post as PublishBubblingService reads it: text, a list of image strings, lat and
 * lng as doubles, and an address. All five fields go into the request map, so an unset lat or lng
 * goes in as 0.0, and an unset string or list as null.
 */
package cn.prisatro.yopper.Service.Http.PublishBubbling;

import cn.prisatro.yopper.Service.Http.ParameterBean;

import java.util.List;

public class PublishBubblingBean extends ParameterBean {
    private String text;
    private List<String> images;
    private double lat;
    private double lng;
    private String address;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
