/*
 * Singleton that registers itself as the TIMManager message listener on its first getInstance. For
 * each incoming message it stores the message locally, posts it on three RxBus tags, and then
 * notifies Observers such as ChatObserver with the raw TIMMessage.
 */
package cn.prisatro.yopper.im.imEvent;

import cn.prisatro.yopper.data.ChatDto;
import cn.prisatro.yopper.event.CommonEvent;
import cn.prisatro.yopper.utils.ChatUtils;

import com.hwangjr.rxbus.RxBus;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * IM 新消息: 存入本地, 通知聊天界面与消息列表 (RxBus), 再通知观察者 (推送等)
 */
public class MessageEvent extends Observable implements TIMMessageListener {
    private static MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized MessageEvent getInstance() {
        if (instance == null) {
            instance = new MessageEvent();
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            // A null result skips storage and RxBus, but the message still reaches the observers
            // below.
            ChatDto dto = ChatUtils.ReceiveMsgFilter(msg);
            if (dto != null) {
                ChatUtils.SaveOrUpdateChatMsgToDB(dto.getTargetId(), dto.getGroupId(), dto.getMessage(), dto.getTimeStamp(), 1,
                        0, dto.getMsgId(), 1, dto.getDatingId(), 0, dto.getTIMMessage());
                ChatUtils.saveMessageRecord(dto.getMessage(), dto.getTargetId(), dto.getGroupId(), 1, 1, dto.getTimeStamp(), 0,
                        dto.getDatingId(), dto.getTIMMessage());
                RxBus.get().post("onChatReceiveMsg", new CommonEvent(dto));
                RxBus.get().post("ReceiveNewMessage", new CommonEvent(dto));
                RxBus.get().post("ReceiveMessageUpdateList", new CommonEvent(dto));
            }
            // java.util.Observable sends nothing unless setChanged is called before each
            // notifyObservers.
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }
}
