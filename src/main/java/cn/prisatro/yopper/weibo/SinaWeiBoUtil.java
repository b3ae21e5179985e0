/*
 * Posts a share to the Weibo statuses API through the SDK's asynchronous runner, then reports the
 * outcome: a completed request is announced on RxBus as sinaShare, and a failure calls
 * DialogUtil.showDisCoverNetToast with the activity.
 */
package cn.prisatro.yopper.weibo;

import android.app.Activity;

import com.hwangjr.rxbus.RxBus;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import cn.prisatro.yopper.utils.DialogUtil;

/**
 * 新浪微博
 */
public class SinaWeiBoUtil {
	public static final String app_id = "YOUR_WEIBO_APP_KEY";
	private static final String URL_SHARE = "https://api.weibo.com/2/statuses/share.json";

	/** 分享到微博: 成功后通知页面 (sinaShare) */
	public static void sendMessage(final Activity activity, boolean hasText, boolean hasImage, String title,
			String content, String img, String link) {
		WeiboParameters params = new WeiboParameters(app_id);
		// The status is the link alone, or with hasText "title content link" joined by spaces; pic
		// is sent only when hasImage is set.
		params.put("status", (hasText ? title + " " + content + " " : "") + link);
		if (hasImage) {
			params.put("pic", img);
		}
		new AsyncWeiboRunner(activity).requestAsync(URL_SHARE, params, "POST", new RequestListener() {
			@Override
			public void onComplete(String response) {
				// Any completed response counts as success; its body is not inspected.
				RxBus.get().post("sinaShare", 1);
			}

			@Override
			public void onWeiboException(WeiboException e) {
				DialogUtil.showDisCoverNetToast(activity);
			}
		});
	}
}
