// Stand-in for the Sina Weibo SDK (not served on Maven Central): authorize answers the listener on the main thread with the numeric uid of the phone's Weibo account (made up once per run) and an access token made up per call.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.security.SecureRandom;
import java.util.UUID;

public class SsoHandler {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String UID = String.valueOf(1000000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 9000000000L);

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /**
     * Unlike the SDK, no Weibo sign-in screen opens, and sign-in always succeeds.
     */
    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", UID);
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", "157679999");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
