/*
 * Starts another activity from an activity, adding the bundle's extras when one is given, and
 * never finishes the caller.
 */
package cn.prisatro.yopper.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppUtils {

    public static void jump(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
