// Stand-in for andbase tractor (not served on Maven Central): a handle on a running HTTP call that can cancel it.
package com.andbase.tractor.http;

import okhttp3.Call;

public class CallWrap {
    private final Call call;

    public CallWrap(Call call) {
        this.call = call;
    }

    public void cancel() {
        if (call != null) call.cancel();
    }
}
