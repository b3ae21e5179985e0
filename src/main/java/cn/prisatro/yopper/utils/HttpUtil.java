package cn.prisatro.yopper.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;

/**
 * loopj 方式的请求, 路径拼在 YpSettings.BASE_URL 后
 */
public class HttpUtil {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void doPost(Context context, String path, JSONObject json, JsonHttpResponseHandler handler) {
        if (YPApplication.loginUser != null && YPApplication.loginUser.getAuthToken() != null) {
            client.addHeader("Authorization", "Bearer " + YPApplication.loginUser.getAuthToken());
        }
        StringEntity entity = new StringEntity(json == null ? "{}" : json.toString(), "UTF-8");
        client.post(context, YpSettings.BASE_URL + (path.startsWith("/") ? path : "/" + path), entity,
                "application/json", handler);
    }
}
