// Stand-in for Tencent IM SDK v2 (not served on Maven Central): how group messages are received.
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify,
    ReceiveNotNotify
}
