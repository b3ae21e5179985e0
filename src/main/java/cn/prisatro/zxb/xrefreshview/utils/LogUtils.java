/*
 * Logs messages at error level under the fixed tag XRefreshView.
 */
package cn.prisatro.zxb.xrefreshview.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "XRefreshView";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
