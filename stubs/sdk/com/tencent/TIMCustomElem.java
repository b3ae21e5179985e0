// Stand-in for Tencent IM SDK v2 (not served on Maven Central): an app-defined part of a message (bytes).
package com.tencent;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
