/*
 * Builds and caches a single HttpApi instance. The cached instance is rebuilt whenever
 * YpSettings.BASE_URL no longer matches the URL it was built with. Every request passes through an
 * interceptor that adds a bearer token when a user with a token is logged in.
 */
package cn.prisatro.yopper.api;

import java.io.IOException;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpFactory {
    /**
     * These two statics change together: the cached instance and the base URL it was built from.
     */
    private static HttpApi httpApi;
    private static String baseUrl;

    /** 接口实例, 服务器地址变化时重建 */
    public static synchronized HttpApi getHttpApi() {
        // Example: if BASE_URL changes from host A to host B, the next call builds a new instance
        // for B and replaces the cached one.
        if (httpApi == null || !YpSettings.BASE_URL.equals(baseUrl)) {
            baseUrl = YpSettings.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // The token is read on every request, so a login or logout takes effect
                    // without rebuilding the client.
                    if (YPApplication.loginUser != null && YPApplication.loginUser.getAuthToken() != null) {
                        builder.header("Authorization", "Bearer " + YPApplication.loginUser.getAuthToken());
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
            // Retrofit requires a base URL ending in a slash, so host/path becomes host/path/
            // before the relative endpoint paths are joined.
            httpApi = new Retrofit.Builder().baseUrl(baseUrl + "/").client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(HttpApi.class);
        }
        return httpApi;
    }
}
