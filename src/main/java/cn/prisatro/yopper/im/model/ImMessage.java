/*
 * Base for IM messages. One constructor wraps a received TIMMessage; the other builds a new one
 * from a content element followed by a custom element holding the attribute string as UTF-8 bytes.
 */
package cn.prisatro.yopper.im.model;

import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;

import java.nio.charset.Charset;

/**
 * 一条 IM 消息: 内容部分加上附加属性 (AttributeDto 的 JSON, 自定义部分)
 */
public abstract class ImMessage {
    protected TIMMessage message;

    protected ImMessage(TIMMessage message) {
        this.message = message;
    }

    protected ImMessage(TIMElem elem, String attribute) {
        message = new TIMMessage();
        message.addElement(elem);
        TIMCustomElem custom = new TIMCustomElem();
        // attribute must not be null, since getBytes is called on it.
        custom.setData(attribute.getBytes(Charset.forName("UTF-8")));
        message.addElement(custom);
    }

    public TIMMessage getMessage() {
        return message;
    }

    /** 通知栏与消息列表里的摘要 */
    public abstract String getSummary();
}
