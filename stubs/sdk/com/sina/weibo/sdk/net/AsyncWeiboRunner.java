// Stand-in for the Sina Weibo SDK (not served on Maven Central): answers the open API's users/show with a screen name made from the uid and statuses/share with a new status; other calls fail.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(final String url, final WeiboParameters params, String httpMethod, final RequestListener listener) {
        // Unlike the SDK, nothing goes over the network; the answer is made here.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (url.endsWith("statuses/share.json") && params.values.get("status") != null) {
                    listener.onComplete("{\"id\":" + System.currentTimeMillis() + "}");
                    return;
                }
                String uid = params.values.get("uid");
                if (!url.endsWith("users/show.json") || uid == null) {
                    listener.onWeiboException(new WeiboException("not available: " + url));
                    return;
                }
                try {
                    JSONObject user = new JSONObject();
                    user.put("id", Long.parseLong(uid));
                    user.put("screen_name", "微博用户" + uid.substring(Math.max(0, uid.length() - 4)));
                    listener.onComplete(user.toString());
                } catch (JSONException e) {
                    listener.onWeiboException(new WeiboException(e.getMessage()));
                }
            }
        });
    }
}
