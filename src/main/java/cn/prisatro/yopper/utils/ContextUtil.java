/*
 * Holds the application context statically. getContext returns null until init has run.
 */
package cn.prisatro.yopper.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
