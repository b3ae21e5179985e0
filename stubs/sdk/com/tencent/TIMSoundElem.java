// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a voice part of a message (path and duration); a plain object, safe for Gson.
package com.tencent;

public class TIMSoundElem {
    private String path;
    private long duration;

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
