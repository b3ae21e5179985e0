// Stand-in for Tencent IM SDK v2 (not served on Maven Central): receives the messages that arrive.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
