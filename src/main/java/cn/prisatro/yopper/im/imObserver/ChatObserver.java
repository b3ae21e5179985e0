/*
 * Wraps one IM conversation. The constructor looks up the conversation and subscribes to
 * MessageEvent. sendMessage reports the outcome through status, and update marks the conversation
 * read when a new message comes from the same peer. Call stop to unsubscribe, because the
 * MessageEvent singleton keeps every observer added to it.
 */
package cn.prisatro.yopper.im.imObserver;

import cn.prisatro.yopper.event.SendMsgStatusEvent;
import cn.prisatro.yopper.im.imEvent.MessageEvent;
import cn.prisatro.yopper.utils.ChatUtils;

import com.hwangjr.rxbus.RxBus;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

import java.util.Observable;
import java.util.Observer;

/**
 * 一个会话: 发送消息 (结果经 RxBus "onSendMessageStatus" 通知), 会话打开时收到的消息置为已读
 */
public class ChatObserver implements Observer {
    private final TIMConversation conversation;

    public ChatObserver(String peer, TIMConversationType type) {
        conversation = TIMManager.getInstance().getConversation(type, peer);
        MessageEvent.getInstance().addObserver(this);
    }

    public void readMessages() {
        conversation.setReadMessage();
    }

    /**
     * @param resendId 重发时原消息的 id (界面与本地记录用它), 否则为 null
     */
    public void sendMessage(final TIMMessage message, String resendId) {
        // A resend keeps the original id, so the status update matches the existing local record
        // and list item.
        final String msgId = resendId == null ? message.getMsgId() : resendId;
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                status(msgId, 0, null);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                TIMSoundElem sound = null;
                // Scans every element; when there are several sound elements, the last one is
                // used.
                for (int i = 0; i < msg.getElementCount(); i++) {
                    if (msg.getElement(i).getType() == TIMElemType.Sound) {
                        sound = (TIMSoundElem) msg.getElement(i);
                    }
                }
                status(msgId, 1, sound);
            }
        });
    }

    /**
     * Updates the local record first, then posts the event; status 1 means success and 0 means
     * failure.
     */
    private void status(String msgId, int status, TIMSoundElem sound) {
        ChatUtils.changeSendStatus(status, msgId, sound);
        RxBus.get().post("onSendMessageStatus", new SendMsgStatusEvent(msgId, status, sound));
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        TIMMessage msg = (TIMMessage) data;
        // Only messages from this conversation's peer mark it read; all other messages are
        // ignored.
        if (msg != null && msg.getConversation().getPeer().equals(conversation.getPeer())) {
            readMessages();
        }
    }
}
