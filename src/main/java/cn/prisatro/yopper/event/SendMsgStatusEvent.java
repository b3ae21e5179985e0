/*
 * Immutable event holding a message id, its send status and the sound element of the sent message.
 */
package cn.prisatro.yopper.event;

import com.tencent.TIMSoundElem;

/**
 * IM 消息的发送结果 (RxBus "onSendMessageStatus"): 1 成功 0 失败
 */
public class SendMsgStatusEvent {
    private final String msgId;
    private final int sendStatus;
    /**
     * ChatObserver passes null here on a failed send and when the sent message contains no sound
     * element.
     */
    private final TIMSoundElem soundElem;

    public SendMsgStatusEvent(String msgId, int sendStatus, TIMSoundElem soundElem) {
        this.msgId = msgId;
        this.sendStatus = sendStatus;
        this.soundElem = soundElem;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public TIMSoundElem getSoundElem() {
        return soundElem;
    }
}
