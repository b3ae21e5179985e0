/*
 * Reads and writes string and boolean values in a single private preferences file named "yopper",
 * which is opened again from the given context on each call.
 */
package cn.prisatro.yopper.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedprefUtil {
    private static final String NAME = "yopper";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right afterwards already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String defValue) {
        // Returns the default when the key is absent.
        return prefs(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
