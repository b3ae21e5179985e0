// Stand-in for the QQ connect SDK (not served on Maven Central): the callbacks of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
