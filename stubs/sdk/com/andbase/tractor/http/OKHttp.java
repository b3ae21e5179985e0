// Stand-in for andbase tractor (not served on Maven Central): fetches a URL with okhttp3 off the main thread and reports the body (onSuccess) or the error (onFail/onTimeout/onCancel) on the main thread.
package com.andbase.tractor.http;

import android.os.Handler;
import android.os.Looper;

import com.andbase.tractor.listener.LoadListener;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttp extends HttpBase {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    @Override
    public CallWrap get(String url, final LoadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
        final Call call;
        try {
            call = CLIENT.newCall(new Request.Builder().url(url).get().build());
        } catch (final IllegalArgumentException e) {
            if (listener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(e.getMessage());
                    }
                });
            }
            return new CallWrap(null);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                if (listener == null) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (c.isCanceled()) listener.onCancel(e.getMessage());
                        else if (e instanceof SocketTimeoutException) listener.onTimeout(e.getMessage());
                        else listener.onFail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                String body = null;
                IOException error = null;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                if (listener == null) return;
                final boolean ok = error == null && response.isSuccessful();
                final String result = error != null ? error.getMessage() : body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) listener.onSuccess(result);
                        else listener.onFail(result);
                    }
                });
            }
        });
        return new CallWrap(call);
    }
}
