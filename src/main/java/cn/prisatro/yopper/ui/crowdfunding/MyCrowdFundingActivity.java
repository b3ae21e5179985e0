/*
 * Shows the logged-in user's crowdfunding list as a web page inside an embedded web view, and
 * turns commands the page sends through navigation URLs into native actions. initVariables builds
 * the page URL with the user's id and auth token, and initView configures the web view and loads
 * that URL. The WebViewClient reads a JSON command placed after the first '=' of each navigation
 * URL. That command either shows a no-data panel with the page's message or opens the activity
 * details screen. A load error reveals a network-error panel whose retry text reloads the same
 * URL. Page start and end are reported to analytics in onResume and onPause.
 */
package cn.prisatro.yopper.ui.crowdfunding;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.prisatro.yopper.activity.usercenter.activities.ActivitiesInfoActivity;
import cn.prisatro.yopper.base.BaseActivity;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.presenter.MyCrowdFundingContract;
import cn.prisatro.yopper.presenter.MyCrowdFundingPresenter;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.utils.StringUtils;
import cn.prisatro.yopper.view.WebView.PragressWebView;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCrowdFundingActivity extends BaseActivity<MyCrowdFundingPresenter> implements MyCrowdFundingContract.View {


    /**
     * Used as a SharedPreferences key, so the stored flag is keyed by the class's simple name.
     */
    private static final String ISFIRST = MyCrowdFundingActivity.class.getSimpleName();
    private String weburl;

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
    @BindView(R.id.wv)
    PragressWebView mWv;
    @BindView(R.id.Web_vs)
    ViewStub mWebVs;
    @BindView(R.id.localhost_vs)
    ViewStub mLocalhostVs;
    @BindView(R.id.no_data_vs)
    ViewStub mNoNetworkDataVs;


    /**
     * Filled in lazily by NoNetworkData, because these views exist only after the error stub has
     * been inflated.
     */
    LinearLayout error_network_layout;
    TextView error_network_tv;

    LinearLayout error_no_data_layout;
    private String jsonContent;



    @Override
    protected int getLayout() {
        return R.layout.act_mycorwedfunding_webview;
    }


    @Override
    protected MyCrowdFundingPresenter getPresenter() {
        return new MyCrowdFundingPresenter(mContext, this);
    }


    @Override
    protected void initVariables() {
        PushAgent.getInstance(this).onAppStart();
         // Built once and reused by the retry handler. The user id and token travel as query
         // parameters, so they are read when the activity is set up, not per load.
         weburl = YpSettings.CROWD_URL + "/mobilesite/newvue/mycrowdfunding?userId=" + LoginUser.getInstance().getUserId() + "&token=" + LoginUser.getInstance().getAuthToken();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {

        mBaseTitleTv.setText("我的众筹");




        // JavaScript has to be on for the page to run. LOAD_NO_CACHE makes every load, retries
        // included, go to the network.
        mWv.getSettings().setJavaScriptEnabled(true);
        mWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The retry handler shows mLocalhostVs; it is hidden again here as soon as the new
                // load starts.
                mLocalhostVs.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //没网络 加载页面
                mWebVs.setVisibility(View.GONE);
                // 0 equals View.VISIBLE, and any value other than View.GONE shows the
                // network-error panel.
                NoNetworkData(0);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean b = true;
                Logger.e("web:::: shouldOverrideUrlLoading" + url);
                // the page passes a JSON command after the first '='
                String ss=ISO8601.decodeURIComponent(url);
                // Takes everything after the first '='. For a decoded URL like
                // x?cmd={"type":"nodata"}, s is {"type":"nodata"}. With no '=' at all, indexOf
                // gives -1, so s is the whole URL.
                String s=ss.substring(ss.indexOf("=")+1);
                if (!TextUtils.isEmpty(s)) {


                    try {
                        // Text that is not JSON, or JSON without "type", throws JSONException. The
                        // exception is caught below, and the URL then falls through to default
                        // handling.
                        JSONObject obj = new JSONObject(s);
                        String type= obj.getString("type");
                        // For "nodata", both the web-view stub and the network-error panel are
                        // hidden and the no-data panel shows the page's message. Returning true
                        // stops the web view from navigating to the command URL.
                        if (!TextUtils.isEmpty(type)&&TextUtils.equals("nodata", type)) {

                            String message=obj.getJSONObject("data").getString("message");
                            mWebVs.setVisibility(View.GONE);
                            NoNetworkData(View.GONE);
                            NoData(0,message);
                            return b;
                        }else
                        if (!TextUtils.isEmpty(type)&&type.equals("mycrowdfunding")) {
                            // For "mycrowdfunding", the details screen gets a title, a relative
                            // page path and the id. Returning true keeps the list page in place.
                            String activityId = obj.getJSONObject("data").getString("activityId");
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_KEY_WEB_TITLE", "活动详情");
                            bundle.putString("BUNDLE_KEY_WEB_URL", "activity/dtails"+"?activityId=" + activityId);
                            bundle.putString(YpSettings.ACTIVITY_ID, activityId);
                            AppUtils.jump(MyCrowdFundingActivity.this, ActivitiesInfoActivity.class, bundle);

                            return b;
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Any other URL, and any URL whose command failed to parse, is left to the default
                // WebViewClient decision.
                b = super.shouldOverrideUrlLoading(view, url);
                return b;
            }
        });
        mWv.loadUrl(weburl);
    }

    @Override
    protected void initDataAndLoadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的众筹"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的众筹"); //统计页面
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this screen from the stopped state stores false under the ISFIRST key.
        SharedprefUtil.saveBoolean(this, ISFIRST, false);

    }


    @OnClick(R.id.base_back_layout)
    public void onClick() {
        finish();

    }


    /**
     * View.GONE hides the error stub. Any other value makes it visible, which inflates it on the
     * first call. Later setVisibility calls on the same stub object are forwarded to the inflated
     * layout. Each showing call installs a fresh retry listener that replaces the previous one.
     */
    private void NoNetworkData(int type) {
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

                // Retry shows the loading stub, reloads the saved URL, makes the web view visible
                // again and hides this error panel. onPageStarted then hides the loading stub.
                mLocalhostVs.setVisibility(View.VISIBLE);
                mWv.loadUrl(weburl);
                mWv.setVisibility(View.VISIBLE);
                NoNetworkData(View.GONE);
            }
        });
    }

    private void NoData(int type, String content) {
        if (type == View.GONE) {

            mNoNetworkDataVs.setVisibility(View.GONE);

            return;

        }
        // The views looked up below exist only once this stub has been inflated, so the visibility
        // change has to come first.
        mNoNetworkDataVs.setVisibility(View.VISIBLE);
        error_no_data_layout = (LinearLayout) findViewById(R.id.error_no_data_layout);
        error_no_data_layout.setVisibility(View.VISIBLE);

        TextView error_no_data_tv = (TextView) findViewById(R.id.error_no_data_tv);
        error_no_data_tv.setText(StringUtils.isEmpty(content));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate has set the content view, since the ids are looked
        // up in the activity's layout.
        ButterKnife.bind(this);
    }
}
