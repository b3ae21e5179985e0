package cn.prisatro.yopper.tencent;

import android.app.Activity;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * QQ 登录与用户信息
 */
public class TencentShareUtil {
	public static final String APP_ID = "YOUR_QQ_APP_ID";
	private static Tencent mTencent;

	private static Tencent getTencent(Activity activity) {
		if (mTencent == null) {
			mTencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
		}
		return mTencent;
	}

	public static void loginToQQ(Activity activity, IUiListener listener) {
		getTencent(activity).login(activity, "all", listener);
	}

	/** 保存授权返回的 openid 与 access_token */
	public static void initOpenidAndToken(JSONObject jsonObject) {
		if (mTencent != null && jsonObject != null) {
			mTencent.setOpenId(jsonObject.optString("openid"));
			mTencent.setAccessToken(jsonObject.optString("access_token"), jsonObject.optString("expires_in"));
		}
	}

	public static void updateUserInfo(Activity activity, IUiListener listener) {
		new UserInfo(activity, getTencent(activity).getQQToken()).getUserInfo(listener);
	}
}
