// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a conversation (its type and peer); a plain object, safe for Gson.
package com.tencent;

public class TIMConversation {
    private TIMConversationType type = TIMConversationType.C2C;

    public TIMConversationType getType() {
        return type;
    }
}
