/*
 * Keeps the latest device location in one static LocInfo. Fixes come from passive updates started
 * by follow, from GPS and network updates switched by sendLocControlMessage, or from last known
 * fixes read in getLoc. Each one goes through set, which skips a repeat of the stored coordinates.
 * Otherwise set stores a new LocInfo at once and fills its city and address later from a Baidu
 * reverse geocode. IsLocExist and getLoc read that shared state.
 */
package cn.prisatro.yopper.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import cn.prisatro.yopper.utils.ContextUtil;

/**
 * 设备定位 (系统 LocationManager): 开启后收到的位置保存下来, 页面轮询 IsLocExist 后读取
 */
public class Loc {
    /**
     * Constant used only by the GCJ-02 to BD-09 conversion below.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static LocInfo locInfo;

    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            set(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** 系统的每个新位置 (被动定位, 不另开 GPS) */
    private static final LocationListener passive = Loc::set;

    /** 应用启动时跟随系统的位置, 页面读取时城市和地址已解析好 */
    public static void follow() {
        // Min time 0 and min distance 0 deliver every passive fix on the main looper; the app
        // needs location permission or Android throws SecurityException.
        manager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, passive, Looper.getMainLooper());
    }

    /** 新的位置: 百度逆地址解析给它填上城市和地址描述 (同一地点只解析一次) */
    private static void set(Location location) {
        Location had = locInfo == null ? null : locInfo.getLoc();
        // Exact double equality, so a fix that moves even slightly counts as new and starts
        // another geocode.
        if (had != null && had.getLatitude() == location.getLatitude() && had.getLongitude() == location.getLongitude()) {
            return;
        }
        final LocInfo info = new LocInfo(location);
        // Stored before the geocode returns, so readers may see a LocInfo whose city and info are
        // still null.
        locInfo = info;
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed lookup leaves city and info null on this LocInfo.
                if (result == null || result.getAddressDetail() == null) {
                    return;
                }
                // Writes to the captured info, not locInfo, so a late result never lands on a
                // newer location.
                info.setCity(result.getAddressDetail().city);
                info.setInfo(result.getAddress());
            }
        });
        // Coordinates go through getBaiduGpsFromGcj before the Baidu lookup.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(getBaiduGpsFromGcj(location.getLatitude(), location.getLongitude())));
    }

    private static LocationManager manager() {
        return (LocationManager) ContextUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** GPS 或网络定位是否打开 */
    public static boolean isGpsAvailable() {
        // Either provider is enough; the passive provider is not checked.
        LocationManager m = manager();
        return m.isProviderEnabled(LocationManager.GPS_PROVIDER) || m.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** 开始(true)或停止(false)接收位置更新 */
    public static void sendLocControlMessage(boolean start) {
        LocationManager m = manager();
        // Stopping removes only this listener; the passive listener registered by follow stays
        // active.
        if (!start) {
            m.removeUpdates(listener);
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (m.isProviderEnabled(provider)) {
                // Each enabled provider sends updates at most every 1000 ms with no distance
                // limit; if both are disabled, nothing is requested.
                m.requestLocationUpdates(provider, 1000, 0, listener, Looper.getMainLooper());
            }
        }
    }

    /**
     * True once any fix is stored; getLoc here also pulls in the last known fix first.
     */
    public static boolean IsLocExist() {
        LocInfo info = getLoc();
        return info != null && info.getLoc() != null;
    }

    public static LocInfo getLoc() {
        return getLoc(true);
    }

    /** 当前位置: 系统最后一次的位置, 没有时用收到的更新 */
    public static LocInfo getLoc(boolean refresh) {
        // refresh is not read. GPS is tried before network, and the first non-null last known fix
        // goes through set; with neither, the stored locInfo is returned, which may be null.
        LocationManager m = manager();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = m.getLastKnownLocation(provider);
            if (last != null) {
                set(last);
                break;
            }
        }
        return locInfo;
    }

    /** 火星坐标(GCJ-02)转百度坐标(BD-09) */
    public static LatLng getBaiduGpsFromGcj(double lat, double lng) {
        // For example, (0, 0) gives z 0, so the result is just the offsets: latitude 0.006 and
        // longitude 0.0065.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
