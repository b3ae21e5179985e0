/*
 * Holds the movie and cinema data returned by the movie-picking page. Coordinates and distance are
 * strings, so a caller must parse them before using them as numbers.
 */
package cn.prisatro.yopper.data;

/** 选电影网页返回的电影与影院 (WEB_DATA_KEY), 坐标与距离为文字 */
public class AppointMovieWebData {
    /**
     * All eight fields are strings, including lat, lng and distance.
     */
    private String lat, lng, name, cinema, url, img, address, distance;

    public String getLat() { return lat; }

    public String getLng() { return lng; }

    public String getName() { return name; }

    public String getCinema() { return cinema; }

    public String getUrl() { return url; }

    public String getImg() { return img; }

    public String getAddress() { return address; }

    public String getDistance() { return distance; }
}
