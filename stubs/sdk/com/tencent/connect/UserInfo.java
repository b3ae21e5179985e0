// Stand-in for the QQ connect SDK (not served on Maven Central): answers the signed-in user's profile with a nickname made from the openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Unlike the SDK, the profile is built here, not fetched.
     */
    public void getUserInfo(final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            String openId = token.openId == null ? "" : token.openId;
            answer.put("nickname", "QQ用户" + openId.substring(Math.max(0, openId.length() - 4)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }
}
