// Stand-in for Tencent IM SDK v2 (not served on Maven Central): the kind of a message part.
package com.tencent;

public enum TIMElemType {
    Text,
    Image,
    Sound,
    Custom
}
