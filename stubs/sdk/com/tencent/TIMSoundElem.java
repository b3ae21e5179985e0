// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a voice part of a message (path and duration); a plain object, safe for Gson.
// On the receiving side its path is the download URL of the recording the sender's IM uploaded.
package com.tencent;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
