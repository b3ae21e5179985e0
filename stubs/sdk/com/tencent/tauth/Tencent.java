// Stand-in for the QQ connect SDK (not served on Maven Central): login answers the listener on the main thread with the openid of the phone's QQ account (made up once per run) and an access token made up per call; a share to QQ or QZone answers done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.connect.auth.QQToken;

import java.util.Locale;
import java.util.UUID;

public class Tencent {
    private static final String OPEN_ID = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return token;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", OPEN_ID);
            answer.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US));
            answer.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Answers without opening QQ, so no login result comes through onActivityResultData, which
        // here always returns false, unlike the real SDK's login flow.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        shared(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        shared(listener);
    }

    private static void shared(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
