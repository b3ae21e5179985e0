/*
 * Provides a reusable transformer, applied with Observable.compose, that turns a stream of ApiResp
 * wrappers into a stream of their resp payloads. A wrapper carrying an error code becomes an error
 * signal instead.
 */
package cn.prisatro.yopper.api;

import android.text.TextUtils;

import cn.prisatro.yopper.entity.ApiResp;
import cn.prisatro.yopper.entity.exception.ServerException;
import rx.Observable;
import rx.functions.Func1;

public class RxResultHelper {

    /** 取出 resp; 带 errCode 的返回转为 ServerException */
    public static <T> Observable.Transformer<ApiResp<T>, T> handleResult() {
        return new Observable.Transformer<ApiResp<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResp<T>> observable) {
                return observable.flatMap(new Func1<ApiResp<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiResp<T> apiResp) {
                        // A null or empty errCode counts as success; any other value becomes a
                        // ServerException carrying the response message.
                        if (!TextUtils.isEmpty(apiResp.errCode)) {
                            return Observable.error(new ServerException(apiResp.getMsg()));
                        }
                        // The payload is passed on as is, including null.
                        return Observable.just(apiResp.resp);
                    }
                });
            }
        };
    }
}
