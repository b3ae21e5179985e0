// Stand-in for Tencent IM SDK v2 (not served on Maven Central): the kind of a conversation.
package com.tencent;

public enum TIMConversationType {
    C2C,
    Group
}
