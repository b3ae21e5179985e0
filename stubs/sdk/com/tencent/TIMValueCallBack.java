// Stand-in for Tencent IM SDK v2 (not served on Maven Central): the callbacks of an IM operation that yields a value.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
