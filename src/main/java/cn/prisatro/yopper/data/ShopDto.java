/*
 * Mutable bean for a shop: img, name, address and url strings, cost and rating ints, and distance
 * and lng doubles. lng has a setter only, so this class never reads it back.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 约会的店: rating 0-50 (五星, 每星 10), distance 米 */
public class ShopDto implements Serializable {
    private String img, name, address, url;
    /**
     * With ten points per star, a rating of 35 is three and a half stars; nothing here clamps
     * values outside the range.
     */
    private int cost, rating;
    private double distance, lng;

    public String getImg() { return img; }

    public void setImg(String img) { this.img = img; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public int getCost() { return cost; }

    public void setCost(int cost) { this.cost = cost; }

    public int getRating() { return rating; }

    public void setRating(int rating) { this.rating = rating; }

    public double getDistance() { return distance; }

    public void setLng(double lng) { this.lng = lng; }
}
