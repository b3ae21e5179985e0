// Stand-in for the Baidu map SDK (not served on Maven Central): reverseGeoCode answers the listener (read when the answer is delivered) on the main thread with the city whose centre is within 60 km of the given (BD-09) location and an address from that city's nearest known area (none for a location far from every city); geocode answers with a location in China made up from the address (the same for the same address).
package com.baidu.mapapi.search.geocode;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    // city centres and known areas of the cities (BD-09): name, district and area, latitude, longitude
    private static final Object[][] CITIES = {{"北京", "", 39.9151, 116.4040}, {"上海", "", 31.2363, 121.4803}};
    private static final Object[][] AREAS = {{"北京", "东城区王府井", 39.9219, 116.4177}, {"北京", "朝阳区三里屯", 39.9385, 116.4600},
            {"北京", "海淀区中关村", 39.9890, 116.3160}, {"北京", "西城区西单", 39.9130, 116.3805}, {"上海", "黄浦区人民广场", 31.2385, 121.4803},
            {"上海", "黄浦区外滩", 31.2450, 121.4960}, {"上海", "静安区静安寺", 31.2290, 121.4520}, {"上海", "徐汇区徐家汇", 31.2010, 121.4430},
            {"上海", "浦东新区陆家嘴", 31.2450, 121.5070}};
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Makes up a location from the address hash and contacts no service, unlike the SDK, so it is
     * not the real place.
     */
    public boolean geocode(GeoCodeOption option) {
        if (option == null || option.address == null) return false;
        int h = option.address.hashCode() & 0x7fffffff;
        LatLng location = new LatLng(22 + h % 2000 / 100.0, 102 + h / 2000 % 2000 / 100.0);
        final GeoCodeResult result = new GeoCodeResult(location);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * Knows only the tabled cities, unlike the SDK's online lookup.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        Object[] city = nearest(CITIES, "", option.location, 60000), area = city == null ? null : nearest(AREAS, city[0], option.location, 1e9);
        final ReverseGeoCodeResult result = city == null ? new ReverseGeoCodeResult("", "")
                : new ReverseGeoCodeResult(city[0] + "市" + area[1] + "附近", (String) city[0]);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** The row (of the given city, "" for any) nearest to the location, if within the metres given. */
    private static Object[] nearest(Object[][] rows, Object city, LatLng at, double metres) {
        Object[] best = null;
        float[] d = new float[1];
        for (Object[] row : rows) {
            Location.distanceBetween(at.latitude, at.longitude, (double) row[2], (double) row[3], d);
            if ((city.equals("") || city.equals(row[0])) && d[0] < metres) {
                best = row;
                metres = d[0];
            }
        }
        return best;
    }
}
