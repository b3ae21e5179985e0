// Stand-in for Tencent IM SDK v2 (not served on Maven Central): the callbacks of an IM operation.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
