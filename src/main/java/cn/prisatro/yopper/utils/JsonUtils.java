/*
 * Wraps one shared Gson instance for reading and writing JSON, and turns any parse failure into a
 * null result.
 */
package cn.prisatro.yopper.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Malformed JSON or a type mismatch returns null instead of throwing, so callers must
            // check for null.
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** 泛型类型 (TypeToken) */
    public static <T> T fromJson(String json, Type type) {
        // Use this overload for generic types such as lists, where a Class cannot carry the
        // element type.
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
