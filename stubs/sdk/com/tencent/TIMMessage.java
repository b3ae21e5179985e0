// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a message with its own id; a plain object (no back references), safe for Gson.
package com.tencent;

import java.util.UUID;

public class TIMMessage {
    private String msgId = UUID.randomUUID().toString();
    private boolean self = true;
    private TIMGroupReceiveMessageOpt recvFlag = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    private TIMConversation conversation = new TIMConversation();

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
}
