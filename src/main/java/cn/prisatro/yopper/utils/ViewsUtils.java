/*
 * Guards against repeated taps by disabling a view and enabling it again after a delay, on the
 * view's own message queue.
 */
package cn.prisatro.yopper.utils;

import android.view.View;

public class ViewsUtils {

    /** 防止连续点击: 在 ms 毫秒内不可再点 */
    public static void preventViewMultipleClick(final View view, int ms) {
        view.setEnabled(false);
        // The runnable is posted to the view's queue, so the view is enabled again on the UI
        // thread after ms milliseconds.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, ms);
    }

    /**
     * Sets the state directly, with no timer.
     */
    public static void preventViewMultipleClick(View view, boolean enable) {
        view.setEnabled(enable);
    }
}
