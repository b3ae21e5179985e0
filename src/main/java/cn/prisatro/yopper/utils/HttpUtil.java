/*
 * Sends JSON requests through one shared asynchronous loopj client. url() joins the path to
 * YpSettings.BASE_URL, and when the logged-in user has a token it sets a bearer Authorization
 * header on that client. doGet and doPost call url() before handing the request over, and
 * responses arrive in the caller's JsonHttpResponseHandler.
 */
package cn.prisatro.yopper.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;

/**
 * loopj 方式的请求, 路径拼在 YpSettings.BASE_URL 后
 */
public class HttpUtil {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private static String url(String path) {
        if (YPApplication.loginUser != null && YPApplication.loginUser.getAuthToken() != null) {
            // The header is set on the shared client rather than on one request, so it stays on
            // later requests made through it.
            client.addHeader("Authorization", "Bearer " + YPApplication.loginUser.getAuthToken());
        }
        // A missing leading slash is added, so "users" and "/users" give the same URL.
        return YpSettings.BASE_URL + (path.startsWith("/") ? path : "/" + path);
    }

    public static void doGet(Context context, String path, RequestParams params, JsonHttpResponseHandler handler) {
        client.get(context, url(path), params, handler);
    }

    public static void doPost(Context context, String path, JSONObject json, JsonHttpResponseHandler handler) {
        String url = url(path);
        // A null body is sent as "{}", encoded as UTF-8 with an application/json content type.
        StringEntity entity = new StringEntity(json == null ? "{}" : json.toString(), "UTF-8");
        client.post(context, url, entity,
                "application/json", handler);
    }
}
