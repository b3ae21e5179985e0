/*
 * Shows the crowdfunding user agreement in a web view loaded from a fixed URL. initVariables
 * builds the URL, initView configures the web view and its client, and initDataAndLoadData
 * performs the load. A load error hides the web view and reveals a network-error panel from a view
 * stub; its retry text shows a loading stub, reloads the same URL and hides the panel. Navigation
 * URLs are decoded and logged, then left to default handling.
 */
package cn.prisatro.yopper.ui.crowdfunding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.base.BaseActivity;
import cn.prisatro.yopper.presenter.UserAgreementContract;
import cn.prisatro.yopper.presenter.UserAgreementPresenter;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.view.WebView.PragressWebView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 用户协议
 */

public class UserAgreementActivity extends BaseActivity<UserAgreementPresenter> implements UserAgreementContract.View {
    /**
     * Set once in initVariables and reused by both the first load and every retry.
     */
    String mWebUrl;
    @BindView(R.id.base_back_iv)
    ImageView mBaseBackIv;
    @BindView(R.id.base_back_tv)
    TextView mBaseBackTv;
    @BindView(R.id.base_back_layout)
    LinearLayout mBaseBackLayout;
    @BindView(R.id.base_title_tv)
    TextView mBaseTitleTv;
    @BindView(R.id.base_option_iv)
    ImageView mBaseOptionIv;
    @BindView(R.id.base_option_tv)
    TextView mBaseOptionTv;
    @BindView(R.id.base_option_layout)
    LinearLayout mBaseOptionLayout;
    @BindView(R.id.commont_top_title_ll)
    LinearLayout mCommontTopTitleLl;
    @BindView(R.id.Web_wv)
    PragressWebView mWebWv;
    @BindView(R.id.Web_vs)
    ViewStub mWebVs;
    @BindView(R.id.Web_localhost_vs)
    ViewStub mWebLocalhostVs;

    LinearLayout error_network_layout;
    TextView error_network_tv;


    @Override
    protected int getLayout() {
        return R.layout.act_useragreement;
    }


    @Override
    protected UserAgreementPresenter getPresenter() {
        return new UserAgreementPresenter(mContext, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("众筹用户协议"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("众筹用户协议"); //统计页面
        MobclickAgent.onPause(this);
    }


    @Override
    protected void initVariables() {
        PushAgent.getInstance(this).onAppStart();
        // The URL carries no user data, so it is the same for every user.
        mWebUrl = YpSettings.CROWD_URL + "/mobilesite/newvue/useragreement";
    }

    @Override
    protected void initView() {
        mBaseTitleTv.setText(getResources().getText(R.string.user_agreement));

        mWebWv.getSettings().setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, each load, retries included, fetches the page from the network.
        mWebWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebWv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Hides the loading stub that the retry handler shows, as soon as the reload
                // begins.
                mWebLocalhostVs.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //没网络 加载页面
                mWebWv.setVisibility(View.GONE);
                NoData(0);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Decoded only for the log line. The navigation decision is left to the default
                // implementation.
                String ss = ISO8601.decodeURIComponent(url);
                LogUtils.e(ss);

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    protected void initDataAndLoadData() {
        // The first load happens here, after initView has installed the client, so its callbacks
        // see this load.
        mWebWv.loadUrl(mWebUrl);
    }


    @OnClick(R.id.base_back_layout)
    public void onClick(View view) {
        // Only base_back_layout is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
        }
    }



    /**
     * View.GONE hides the error stub. Any other value shows it, inflating it on first use, then
     * looks up its inner views and installs a new retry listener each time.
     */
    private void NoData(int type) {
        if (type == View.GONE) {

            mWebVs.setVisibility(View.GONE);

            return;

        }
        mWebVs.setVisibility(View.VISIBLE);
        error_network_layout = (LinearLayout) findViewById(R.id.error_network_layout);
        error_network_layout.setVisibility(View.VISIBLE);

        error_network_tv = (TextView) findViewById(R.id.error_network_tv);

        error_network_tv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Retry shows the loading stub, reloads the saved URL, restores the web view and
                // hides the error panel.
                mWebLocalhostVs.setVisibility(View.VISIBLE);
                mWebWv.loadUrl(mWebUrl);
                mWebWv.setVisibility(View.VISIBLE);
                NoData(View.GONE);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate, because their ids are looked up in the activity's
        // content.
        ButterKnife.bind(this);
    }
}
