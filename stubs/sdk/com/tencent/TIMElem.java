// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a part of a message; a plain object, safe for Gson.
package com.tencent;

public class TIMElem {
    protected TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
