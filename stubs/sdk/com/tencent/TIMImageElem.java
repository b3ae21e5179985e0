// Stand-in for Tencent IM SDK v2 (not served on Maven Central): an image part of a message (path and quality level); a plain object, safe for Gson.
// On the receiving side its path is the download URL of the image the sender's IM uploaded.
package com.tencent;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
