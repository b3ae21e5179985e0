// Stand-in for the Baidu map SDK (not served on Maven Central): reverseGeoCode answers the listener (read when the answer is delivered) on the main thread with the given location as address; geocode answers with a location in China made up from the address (the same for the same address).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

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

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(String.format(Locale.US, "%.6f,%.6f",
                option.location.latitude, option.location.longitude));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
