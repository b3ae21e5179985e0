/*
 * Builds OkHttp requests against YpSettings.BASE_URL, adds a Bearer token when a user is logged
 * in, sends them asynchronously on one shared client and hands results to the listener on the main
 * thread. Every public method goes through request or auth and then enqueue, so all share the
 * header rule and the callback order: onStart on the caller's thread, then onSuccess or onFail
 * posted to the main looper. Bodies for post and put are the params map as JSON.
 */
package cn.prisatro.yopper.Service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.utils.JsonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 老式接口的网络请求: 路径拼在 YpSettings.BASE_URL 后, 结果回到主线程
 */
public class OKHttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all calls, so requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so listener callbacks may touch views directly.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Call get(Context context, String path, OKHttpListener listener) {
        return enqueue(request(path).get(), listener);
    }

    /**
     * A null map adds no parameters and null values are skipped; others become strings, e.g.
     * {album=true, name=null} adds only album=true.
     */
    public static Call get(Context context, String path, Map<String, Object> params, OKHttpListener listener) {
        // HttpUrl.parse returns null for a malformed URL, so BASE_URL plus path must form a valid
        // http(s) address.
        HttpUrl.Builder url = HttpUrl.parse(url(path)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return enqueue(auth(new Request.Builder().url(url.build())).get(), listener);
    }

    public static Call post(Context context, String path, Map<String, Object> params, OKHttpListener listener) {
        return enqueue(request(path).post(json(params)), listener);
    }

    public static Call put(Context context, String path, Map<String, Object> params, OKHttpListener listener) {
        return enqueue(request(path).put(json(params)), listener);
    }

    public static Call delete(Context context, String path, OKHttpListener listener) {
        return enqueue(request(path).delete(), listener);
    }

    public static Call uploading(Context context, String path, String filePath, OKHttpListener listener) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        return enqueue(request(path).post(body), listener);
    }

    /**
     * Adds a leading slash when missing: "api/x" and "/api/x" both give BASE_URL + "/api/x".
     */
    private static String url(String path) {
        return YpSettings.BASE_URL + (path.startsWith("/") ? path : "/" + path);
    }

    private static Request.Builder request(String path) {
        return auth(new Request.Builder().url(url(path)));
    }

    private static Request.Builder auth(Request.Builder builder) {
        // Reads the static loginUser each time a request is built, so a token saved through
        // saveUserInfo applies to every later request.
        if (YPApplication.loginUser != null && YPApplication.loginUser.getAuthToken() != null) {
            builder.header("Authorization", "Bearer " + YPApplication.loginUser.getAuthToken());
        }
        return builder;
    }

    private static RequestBody json(Map<String, Object> params) {
        // A null map sends an empty JSON object rather than no body.
        return RequestBody.create(JSON, params == null ? "{}" : JsonUtils.toJson(params));
    }

    private static Call enqueue(Request.Builder builder, final OKHttpListener listener) {
        Call call = client.newCall(builder.build());
        // Called synchronously before the call is queued, so onStart always precedes the result
        // callbacks.
        listener.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(new Runnable() {
                    public void run() {
                        // The IOException is dropped; a null body lets listeners tell a network
                        // failure from a server error that has a body.
                        listener.onFail(null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // Read here on the OkHttp thread, since string() consumes the body and must not
                // run on the main thread; non-2xx bodies still reach onFail.
                final String body = response.body().string();
                post(new Runnable() {
                    public void run() {
                        if (ok) {
                            listener.onSuccess(body);
                        } else {
                            listener.onFail(body);
                        }
                    }
                });
            }
        });
        // Returned so callers can keep and cancel the in-flight request.
        return call;
    }

    private static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
