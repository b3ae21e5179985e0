/*
 * Wraps one static IWXAPI handle from the WeChat SDK to cover login, payment, sharing, opening the
 * app and intent dispatch. initWeixin must run first; until it does, api is null and every
 * api-based method returns false or does nothing. Most of these methods also require
 * isWeixinAvailable, meaning the app is installed; the pay paths require isWeixinPay instead. All
 * api wrappers except WeixinLogin and pay catch exceptions, print them and fall back to false. The
 * share methods build a webpage message and tag it with buildTransaction.
 */
package cn.prisatro.yopper.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ContextUtil;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeixinUtils {
	/**
	 * This field is set only by initWeixin and is shared by every method that talks to the SDK.
	 */
	private static IWXAPI api;
	private static String APP_ID = "YOUR_WEIXIN_APP_ID";
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	private static final int THUMB_SIZE = 150;

	public static SendAuth.Resp weiXin_sendAuth;

	/**
	 * Overwritten by each WeixinLogin call that reaches the send step, and it stays empty before
	 * the first one.
	 */
	public static String weiXinLoginState = "";

	/**
	 * 获取用户个人信息的URL
	 */
	private static String GET_REQUEST_USER_INFO = "/sns/userinfo?"
			+ "access_token=ACCESS_TOKEN&openid=OPENID";

	public static void initWeixin(Context context) {
		try {
			// If creation throws, api keeps its previous value, which is null on first use.
			api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isWeixinAvailable() {
		boolean flag = false;
		try {
			if (api != null) {
				flag = api.isWXAppInstalled();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public static boolean isWeixinPay() {
		boolean flag = false;
		try {
			// Unlike the other checks, this one does not call isWeixinAvailable; it only compares
			// the reported support level with the constant.
			if (api != null && api.getWXAppSupportAPI() >= 0x22000001) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * When WeChat is unavailable this returns without sending and without signalling the caller.
	 */
	public static void WeixinLogin(Activity ativity) throws Exception {

		if (isWeixinAvailable()) {
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			// The random part comes from CheckUtil.randomString(5) and gets the suffix _session;
			// the same string is sent as the request state.
			weiXinLoginState = CheckUtil.randomString(5) + "_session";
			req.state = weiXinLoginState;
			api.sendReq(req);
		}
	}

	/**
	 * Returns false without registering APP_ID if api is null or the app is not installed.
	 */
	public static boolean regWeixin() {
		boolean flag = false;
		try {
			if (api != null && isWeixinAvailable()) {
				flag = api.registerApp(APP_ID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public static void unregWeixin() {
		try {
			if (api != null && isWeixinAvailable()) {
				api.unregisterApp();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isTimelineSupported() {
		boolean flag = false;
		try {
			if (api != null && isWeixinAvailable()
					&& api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public static boolean openWeixin() {
		boolean flag = false;
		try {
			if (api != null && isWeixinAvailable()) {
				flag = api.openWXApp();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * If the checks fail, the intent is not dispatched to weixinHandler and false is returned.
	 */
	public static boolean handleIntent(Intent intent,
			IWXAPIEventHandler weixinHandler) {
		boolean flag = false;
		try {
			if (api != null && isWeixinAvailable()) {
				flag = api.handleIntent(intent, weixinHandler);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Gated by the pay support check rather than the install check, so it can dispatch even when
	 * handleIntent would not.
	 */
	public static boolean handlePayIntent(Intent intent,
			IWXAPIEventHandler weixinHandler) {
		boolean flag = false;
		try {
			if (api != null && isWeixinPay()) {
				flag = api.handleIntent(intent, weixinHandler);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/** 微信支付 */
	public static boolean pay(PayReq req) {
		// Because of the short-circuit order, sendReq runs only after both checks pass.
		return api != null && isWeixinPay() && api.sendReq(req);
	}

	/**
	 * Sends nothing when cacelcontent is null or empty. pic is always recycled, either here or
	 * through bmpToByteArray, so the caller must not use it afterwards. A null pic throws inside
	 * the try and is swallowed.
	 */
	public static void sendTextAndPicture(String title, String cacelcontent,
			String picpath, String weburl, Bitmap pic) {
		try {
			if (api != null && isWeixinAvailable()) {
				if (!TextUtils.isEmpty(cacelcontent)) {
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = weburl;
					WXMediaMessage msg = new WXMediaMessage(webpage);

					msg.title = title;
					msg.description = cacelcontent;
					Bitmap thumb1 = Bitmap.createScaledBitmap(pic, THUMB_SIZE,
							THUMB_SIZE, true);
					// createScaledBitmap can return pic itself when no scaling is needed;
					// recycling it here would leave bmpToByteArray compressing a recycled bitmap.
					if (thumb1 != pic) {
						pic.recycle();
					}
					msg.thumbData = bmpToByteArray(thumb1, true);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("TextAndPicture");
					req.message = msg;
					// WXSceneSession targets a chat, whereas sendFriendTextAndPicture uses
					// WXSceneTimeline.
					req.scene = SendMessageToWX.Req.WXSceneSession;

					api.sendReq(req);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow and bitmap ownership as sendTextAndPicture; only the transaction prefix and scene
	 * differ.
	 */
	public static void sendFriendTextAndPicture(String title,
			String cacelcontent, String picpath, String weburl, Bitmap pic) {
		try {
			if (api != null && isWeixinAvailable()) {
				if (!TextUtils.isEmpty(cacelcontent)) {
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = weburl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = cacelcontent;
					Bitmap thumb1 = Bitmap.createScaledBitmap(pic, THUMB_SIZE,
							THUMB_SIZE, true);
					if (thumb1 != pic) {
						pic.recycle();
					}
					msg.thumbData = bmpToByteArray(thumb1, true);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("friendTextAndPicture");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					api.sendReq(req);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No thumbnail is attached. An empty or null url returns false, otherwise the result is
	 * whatever sendReq reports.
	 */
	public static boolean sendWebpage(String url, String title, String desc) {
		boolean flag = false;
		try {
			if (api != null && isWeixinAvailable() && !TextUtils.isEmpty(url)) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = desc;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				flag = api.sendReq(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * imgurl is passed to decodeResource as a resource id. The thumbnail is attached with
	 * setThumbImage instead of bmpToByteArray.
	 */
	public static boolean sendBumpAndPicture(Context context, String title,
			String cacelcontent, int imgurl, String weburl) {
		boolean flag = false;
		try {
			if (api != null && isWeixinAvailable()) {
				if (!TextUtils.isEmpty(cacelcontent)) {
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = weburl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = cacelcontent;
					Bitmap bmp = BitmapFactory.decodeResource(
							context.getResources(), imgurl);
					msg.setThumbImage(bmp);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("TextAndPicture");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
					flag = api.sendReq(req);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Tags a request with its type plus the current millis; for example, type "webpage" at millis
	 * 12345 gives "webpage12345", and a null type gives just "12345". Two calls with the same type
	 * in the same millisecond yield equal tags.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Depends on ContextUtil.getContext() being non-null; decodeResource returns null when the id
	 * cannot be decoded.
	 */
	public static Bitmap getBitmapFromResources(int id) {
		Resources res = ContextUtil.getContext().getResources();
		Bitmap bmp = BitmapFactory.decodeResource(res, id);
		return bmp;
	}

	/**
	 * Compresses as JPEG at quality 100. Recycling right after compress is possible because the
	 * bytes are already in the stream.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Fills in tokens by plain text replacement: access_token "t1" and user_id "u2" give
	 * WEIXIN_API_URL + "/sns/userinfo?access_token=t1&openid=u2". Values are not URL-encoded, and
	 * a null argument makes replace throw.
	 */
	public static String getUserInfoURL(String access_token, String user_id) {
		String url = null;
		url = (YpSettings.WEIXIN_API_URL + GET_REQUEST_USER_INFO).replace("ACCESS_TOKEN", access_token)
				.replace("OPENID", user_id);
		return url;
	}
}
