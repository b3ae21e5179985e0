// Stand-in for WeChat's open API (a sign-in service), served beside the backend: the user info of a signed-in openid.
package cn.prisatro.yopper.host.backend;

import com.google.gson.JsonObject;

/**
 * Ignores access_token and never returns an error, unlike WeChat, which rejects a missing or
 * invalid token.
 */
public final class WeixinApi {
    private WeixinApi() {}

    public static void register(Backend b) {
        b.route("GET", "/sns/userinfo", r -> {
            String openId = r.query.getOrDefault("openid", "");
            JsonObject user = new JsonObject();
            user.addProperty("openid", openId);
            user.addProperty("nickname", "微信用户" + openId.substring(Math.max(0, openId.length() - 4)));
            return new Backend.Page("application/json; charset=utf-8", user.toString());
        });
    }
}
