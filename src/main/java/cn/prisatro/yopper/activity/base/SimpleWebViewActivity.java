/*
 * Loads a web page named by the intent's BUNDLE_KEY_WEB_URL, taking the title text and title bar
 * visibility from the same extras. Relative addresses get WEB_URL prepended; with
 * BUNDLE_KEY_WEB_NEED_HOST the type and, when known, the location are appended as query
 * parameters. JavaScript is enabled, and intercepted data links end the screen with a result.
 */
package cn.prisatro.yopper.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;

/**
 * 简单网页: BUNDLE_KEY_WEB_URL 为完整地址或 mobilesite 下的页面;
 * BUNDLE_KEY_WEB_NEED_HOST 时带上约会类型与位置, 选择页的链接把所选内容作为 WEB_DATA_KEY 返回
 */
public class SimpleWebViewActivity extends MainFrameActivity {
	private static final String WEB_DATA_LINK = "yopper://webdata?";
	private WebView web_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.simple_webview_activity);
		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("BUNDLE_KEY_WEB_URL");
		getTvTitle().setText(bundle.getString("BUNDLE_KEY_WEB_TITLE"));
		if (bundle.getBoolean("BUNDLE_KEY_WEB_HIDE_TITLE")) {
			getTitleLayout().setVisibility(View.GONE);
		}
		web_view = (WebView) findViewById(R.id.web_view);
		web_view.getSettings().setJavaScriptEnabled(true);
		web_view.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				// 选择页 (选店、选电影) 的链接 yopper://webdata?JSON: 把所选内容交回
				if (!link.startsWith(WEB_DATA_LINK)) {
					// Any other link loads normally inside this WebView.
					return false;
				}
				// Uri.decode turns escapes back into text, e.g. a link ending in
				// %7B%22id%22%3A1%7D returns {"id":1}.
				setResult(RESULT_OK, new Intent().putExtra("WEB_DATA_KEY", Uri.decode(link.substring(WEB_DATA_LINK.length()))));
				finish();
				return true;
			}
		});
		// The http prefix also covers https; e.g. "activity/x" becomes WEB_URL + "activity/x". A
		// missing URL extra throws here.
		url = url.startsWith("http") ? url : YpSettings.WEB_URL + url;
		if (bundle.getBoolean("BUNDLE_KEY_WEB_NEED_HOST")) {
			LocInfo loc = Loc.getLoc();
			// A missing type reads as 0; e.g. type 51 with a fix gives
			// ?type=51&lat=31.2&lng=121.5, without a fix only ?type=51.
			url += "?type=" + bundle.getInt("appointment_intent_type")
					+ (loc == null || loc.getLoc() == null ? "" : "&lat=" + loc.getLoc().getLatitude() + "&lng=" + loc.getLoc().getLongitude());
		}
		web_view.loadUrl(url);
	}
}
