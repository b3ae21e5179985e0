package cn.prisatro.yopper.activity.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YpSettings;

/**
 * 简单网页: BUNDLE_KEY_WEB_URL 为完整地址或 mobilesite 下的页面
 */
public class SimpleWebViewActivity extends MainFrameActivity {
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
		web_view.setWebViewClient(new WebViewClient());
		web_view.loadUrl(url.startsWith("http") ? url : YpSettings.WEB_URL + url);
	}
}
