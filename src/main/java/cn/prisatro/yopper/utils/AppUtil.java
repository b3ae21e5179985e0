/*
 * Stores the login credential's expiry string in shared preferences, saving an empty string when
 * given null.
 */
package cn.prisatro.yopper.utils;

import android.content.Context;

/**
 * 应用的登录信息
 */
public class AppUtil {

    /** 记下登录凭证的过期时间 */
    public static void setRefreshTokenExpiration(Context context, String expiration) {
        SharedprefUtil.save(context, "refresh_token_expiration", expiration == null ? "" : expiration);
    }
}
