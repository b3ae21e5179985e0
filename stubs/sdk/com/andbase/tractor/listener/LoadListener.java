// Stand-in for andbase tractor (not served on Maven Central): the callbacks of a load, called on the main thread.
package com.andbase.tractor.listener;

public interface LoadListener {
    void onStart();

    void onLoading(Object result);

    void onFail(Object result);

    void onSuccess(Object result);

    void onCancel(Object result);

    void onTimeout(Object result);

    void onCancelClick();
}
