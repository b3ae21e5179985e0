/*
 * Picks the message class from the type of the first element. Empty messages and any other first
 * type give null, so callers must handle null.
 */
package cn.prisatro.yopper.im.model;

import com.tencent.TIMMessage;

/**
 * 按消息的第一个部分给出对应的消息; 只有自定义部分的 (系统提示) 为 null
 */
public class MessageFactory {

    public static ImMessage getMessage(TIMMessage message) {
        if (message.getElementCount() == 0) {
            return null;
        }
        switch (message.getElement(0).getType()) {
            case Text:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            default:
                return null;
        }
    }
}
