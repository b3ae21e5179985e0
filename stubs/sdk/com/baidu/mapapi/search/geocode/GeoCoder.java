// Stand-in for the Baidu map SDK (not served on Maven Central): reverseGeoCode answers the listener (read when the answer is delivered) on the main thread with the given location as address.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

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
