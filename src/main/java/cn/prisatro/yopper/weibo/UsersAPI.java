/*
 * Wraps the Weibo users/show endpoint: the constructor keeps the context, app key and OAuth token,
 * and show builds a GET request for one uid, sending the token's string as access_token. The
 * response goes unchanged to the caller's RequestListener through the SDK's asynchronous runner.
 */
package cn.prisatro.yopper.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博用户接口
 */
public class UsersAPI {
	private static final String URL_SHOW = "https://api.weibo.com/2/users/show.json";
	private final Context context;
	private final String appKey;
	private final Oauth2AccessToken accessToken;

	public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
		this.context = context;
		this.appKey = appKey;
		this.accessToken = accessToken;
	}

	/** 根据用户 ID 获取用户信息 */
	public void show(long uid, RequestListener listener) {
		WeiboParameters params = new WeiboParameters(appKey);
		params.put("uid", uid);
		params.put("access_token", accessToken.getToken());
		new AsyncWeiboRunner(context).requestAsync(URL_SHOW, params, "GET", listener);
	}
}
