// Stand-in for xUtils 2 (not served on Maven Central): LogUtils.e writes to Android's log, tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void e(String content) {
        StackTraceElement[] st = new Throwable().getStackTrace();
        String tag = st.length > 1 ? st[1].getClassName().substring(st[1].getClassName().lastIndexOf('.') + 1) : "LogUtils";
        Log.e(tag, String.valueOf(content));
    }
}
