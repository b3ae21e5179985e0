// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a text part of a message.
package com.tencent;

public class TIMTextElem extends TIMElem {
    private String text;

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
