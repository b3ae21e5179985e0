/*
 * Wraps QQ login, user info and sharing around one lazily created Tencent instance. loginToQQ or
 * any share creates it. initOpenidAndToken then stores the openid and token from the login
 * response, which updateUserInfo's request uses. Share methods fill a Bundle with the SDK's keys
 * and pass the caller's listener through.
 */
package cn.prisatro.yopper.tencent;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * QQ 登录、用户信息与分享
 */
public class TencentShareUtil {
	public static final String APP_ID = "YOUR_QQ_APP_ID";
	/**
	 * Created by getTencent on first use and shared by every call afterwards.
	 */
	private static Tencent mTencent;

	private static Tencent getTencent(Activity activity) {
		if (mTencent == null) {
			// Uses the application context, so the static instance does not hold on to an
			// activity.
			mTencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
		}
		return mTencent;
	}

	public static void loginToQQ(Activity activity, IUiListener listener) {
		getTencent(activity).login(activity, "all", listener);
	}

	/** 保存授权返回的 openid 与 access_token */
	public static void initOpenidAndToken(JSONObject jsonObject) {
		// Does nothing until getTencent has created the instance, so call it after loginToQQ.
		if (mTencent != null && jsonObject != null) {
			mTencent.setOpenId(jsonObject.optString("openid"));
			// optString gives its default instead of throwing when a key is missing.
			mTencent.setAccessToken(jsonObject.optString("access_token"), jsonObject.optString("expires_in"));
		}
	}

	public static void updateUserInfo(Activity activity, IUiListener listener) {
		// Uses the shared instance's QQToken, which holds the openid and token stored by
		// initOpenidAndToken.
		new UserInfo(activity, getTencent(activity).getQQToken()).getUserInfo(listener);
	}

	/** 分享到 QQ 好友 */
	public static void shareToQQ(Activity activity, String title, String summary, String targetUrl, String imageUrl,
			String appName, IUiListener listener) {
		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
		getTencent(activity).shareToQQ(activity, params, listener);
	}

	/** 分享到 QQ 空间 */
	public static void shareToQzone(Activity activity, String title, String summary, String targetUrl,
			ArrayList<String> imageUrls, String appName, IUiListener listener) {
		Bundle params = new Bundle();
		// Qzone image-text type. Images go in as a string list, while a QQ share takes a single
		// image URL.
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		// QzoneShare defines these keys under SHARE_TO_QQ_ names.
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
		params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, appName);
		getTencent(activity).shareToQzone(activity, params, listener);
	}
}
