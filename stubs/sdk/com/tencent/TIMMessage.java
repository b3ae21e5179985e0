// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a message with its own id and its parts; a plain object (no back references), safe for Gson.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {
    private String msgId = UUID.randomUUID().toString();
    private boolean self = true;
    private TIMGroupReceiveMessageOpt recvFlag = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    private TIMConversation conversation = new TIMConversation();
    private String sender = "";
    private long time = System.currentTimeMillis() / 1000;
    List<TIMElem> elems = new ArrayList<TIMElem>();

    public String getMsgId() {
        return msgId;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return recvFlag;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /** seconds */
    public long timestamp() {
        return time;
    }

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    void route(TIMConversation conversation, String sender, boolean self) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = self;
    }
}
