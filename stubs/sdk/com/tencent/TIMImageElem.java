// Stand-in for Tencent IM SDK v2 (not served on Maven Central): an image part of a message (path and quality level); a plain object, safe for Gson.
package com.tencent;

public class TIMImageElem {
    private String path;
    private int level;

    public void setPath(String path) {
        this.path = path;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
