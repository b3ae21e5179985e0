// Stand-in for the QQ connect SDK (not served on Maven Central): the signed-in user's openid and access token.
package com.tencent.connect.auth;

public class QQToken {
    public String openId;
    public String accessToken;
}
