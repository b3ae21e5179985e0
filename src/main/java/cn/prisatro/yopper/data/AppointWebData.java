/*
 * Holds the shop data returned by the shop-picking page. Unlike AppointMovieWebData, the
 * coordinates are doubles and the cost and rating are ints.
 */
package cn.prisatro.yopper.data;

/** 选店网页返回的店 (WEB_DATA_KEY) */
public class AppointWebData {
    private double lat, lng;
    private String name, address, img, url;
    private int cost, rating;

    public double getLat() { return lat; }

    public double getLng() { return lng; }

    public String getName() { return name; }

    public String getAddress() { return address; }

    public String getImg() { return img; }

    public String getUrl() { return url; }

    public int getCost() { return cost; }

    public int getRating() { return rating; }
}
