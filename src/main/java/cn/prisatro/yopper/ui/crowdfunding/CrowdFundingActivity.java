/*
 * Shows the crowdfunding web page in a WebView under the crowdfunding title, and opens the user
 * agreement page or the user's own crowdfunding list when their buttons are tapped.
 */
package cn.prisatro.yopper.ui.crowdfunding;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.utils.AppUtils;

/**
 * 发起众筹: 众筹网页, 用户协议与我的众筹
 */
public class CrowdFundingActivity extends MainFrameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.crowd_funding_activity);
		getTvTitle().setText(R.string.crowd_funding_title);
		WebView crowd_funding_wv = (WebView) findViewById(R.id.crowd_funding_wv);
		crowd_funding_wv.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
		// to an external browser.
		crowd_funding_wv.setWebViewClient(new WebViewClient());
		// The current user's id and auth token go in the query string so the page knows who is
		// signed in. Both are read once, at creation.
		crowd_funding_wv.loadUrl(YpSettings.CROWD_URL + "/mobilesite/newvue/crowdfunding?userId="
				+ LoginUser.getInstance().getUserId() + "&token=" + LoginUser.getInstance().getAuthToken());
		findViewById(R.id.crowd_funding_agreement_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.jump(CrowdFundingActivity.this, UserAgreementActivity.class, null);
			}
		});
		findViewById(R.id.crowd_funding_mine_but).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.jump(CrowdFundingActivity.this, MyCrowdFundingActivity.class, null);
			}
		});
	}
}
