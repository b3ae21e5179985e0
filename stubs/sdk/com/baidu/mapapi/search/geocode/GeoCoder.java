// Stand-in for the Baidu map SDK (not served on Maven Central): reverseGeoCode answers the listener (read when the answer is delivered) on the main thread with the given location as address; geocode reads such an address ("lat,lng") back, any other is not found.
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
        LatLng location = null;
        String[] p = option.address == null ? new String[0] : option.address.split(",");
        try {
            location = p.length == 2 ? new LatLng(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())) : null;
        } catch (NumberFormatException notALocation) {
            // not found
        }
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
