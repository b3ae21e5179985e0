/*
 * Converts dip to pixels and reads screen size and system bar heights from a Context's display
 * metrics. The overloads without a Context take theirs from ContextUtil.getContext().
 */
package cn.prisatro.yopper.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算 (dip/px) 与屏幕尺寸
 */
public class UnitUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(float dip, Context context) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: density 1.5
        // and 15dip give 22.5 + 0.5, which becomes 23.
        return (int) (dip * metrics(context).density + 0.5f);
    }

    /**
     * Same result with the arguments swapped.
     */
    public static int dip2px(Context context, float dip) {
        return dip2px(dip, context);
    }

    public static float getScreenDIP(Context context) {
        // Returns the density factor in pixels per dip, not a size in dip.
        return metrics(context).density;
    }

    public static float getScreenDIP() {
        return getScreenDIP(ContextUtil.getContext());
    }

    public static int getScreenWidthPixels(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidthPixels() {
        return getScreenWidthPixels(ContextUtil.getContext());
    }

    public static int getScreenHeightPixels(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreentHeight(Context context) {
        return getScreenHeightPixels(context);
    }

    private static int dimen(Context context, String name) {
        // Looks up the platform's own dimension resource by name. getIdentifier returns 0 when
        // that name does not exist, and then 0 pixels is returned.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }
}
