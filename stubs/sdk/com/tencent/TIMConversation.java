// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a conversation (its type and peer); a plain object, safe for Gson.
// Sending goes through TIMManager's relay.
package com.tencent;

public class TIMConversation {
    private TIMConversationType type = TIMConversationType.C2C;
    private String peer = "";

    TIMConversation() {
    }

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }

    /** The IM cloud keeps no unread counts here; the app keeps its own. */
    public void setReadMessage() {
    }
}
