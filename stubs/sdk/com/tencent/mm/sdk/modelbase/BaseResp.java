// Stand-in for the old WeChat SDK (not served on Maven Central): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;
    public String openId;
}
