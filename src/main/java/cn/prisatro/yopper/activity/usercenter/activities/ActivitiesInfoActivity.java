/*
 * Shows an activity's detail page in a WebView and drives a bottom action bar (sign-up, group chat
 * or share-discount price) from the status that ActivitiesPresenter reports. Intent extras supply
 * the page path, title and activity id. The path is prefixed with YpSettings.WEB_URL unless the
 * extras turn that off, and the presenter is then asked for the activity status. The page talks
 * back through intercepted navigations: tel: links open a call dialog, and a local return URL
 * carries JSON that holds either share data or an address. Presenter callbacks set activityStatus,
 * joinStatus, isFree and the share-remind mode, which the click handlers and the RxBus
 * share-success handlers read later.
 */
package cn.prisatro.yopper.activity.usercenter.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.base.BaseActivity;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.entity.ShareReqEntity;
import cn.prisatro.yopper.presenter.ActivitiesContract;
import cn.prisatro.yopper.presenter.ActivitiesPresenter;
import cn.prisatro.yopper.tencent.QQShareListeners;
import cn.prisatro.yopper.ui.chat.ChatGroupActivity;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lidroid.xutils.util.LogUtils;
import com.orhanobut.logger.Logger;
import com.tencent.tauth.Tencent;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesInfoActivity extends BaseActivity<ActivitiesPresenter> implements ActivitiesContract.View {

    @BindView(R.id.goback_ll)
    LinearLayout gobackLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.option_ll)
    LinearLayout optionLl;
    @BindView(R.id.activities_webview)
    WebView mWebView;
    /**
     * Not bound by ButterKnife; initView looks it up by id, and the error and retry handling
     * toggle it.
     */
    ViewStub mWebVs;
    @BindView(R.id.localhost_vs)
    ViewStub mLocalhostVs;

    @BindView(R.id.activities_btn)
    Button activitiesBtn;
    @BindView(R.id.activities_text_btn)
    TextView activitiesTextBtn;
    @BindView(R.id.activities_bottom_lv)
    RelativeLayout activitiesBottomLv;
    @BindView(R.id.activities_price_txt)
    TextView activitiesPriceTxt;
    @BindView(R.id.activities_price_lv)
    LinearLayout activitiesPriceLv;
    @BindView(R.id.activities_share_remind)
    TextView activitiesShareRemind;
    @BindView(R.id.activities_share_alert)
    TextView activitiesShareAlert;

    /**
     * Looked up lazily the first time NoNetworkData shows the error view, so these stay null until
     * a page load fails.
     */
    LinearLayout error_network_layout;
    TextView error_network_tv;

    private String activityId;
    private String weburl;
    private String titleStr;
    private boolean isNeedhost = true;
    private boolean needHideTitle;
    /**
     * Values that setButton handles: 0 open for sign-up, 1 full, 2 deadline passed, 3 cancelled, 4
     * ended, 5 group formed, 10 full with pre-registration; the click handlers branch on 1, 2 and
     * 10.
     */
    int activityStatus = 0;//0报名状态 1 人数满 2 报名截止
    int joinStatus = 0; //加入状态，1 或 3 表示已加入
    boolean isFree = false;
    /**
     * Each dialog is kept in a field so that disDialog can dismiss it later by the same index that
     * was passed to joinDialog when it was built (tel 8, join 6, over 7, full 4).
     */
    private Dialog okDialog, phoneDialog, editInfoDialog, minDialog, fullDialog, loadDialog,joinDialog,overDailog,telDialog;
    String shareUrl,  shareTitle, shareImgUrl,shareContent;
    String address;
    private String frompage = "";

    /**
     * The same listener instance is passed to the share call and to both result-forwarding calls
     * in onActivityResult, so share results reach one object.
     */
    QQShareListeners listener = new QQShareListeners();

    /**
     * Set once the share-discount price mode is shown; from then on setButton leaves the bar's
     * layout alone, and share-success events report to the server and refresh the status.
     */
    private boolean isNotify = false;

    @Override
    protected int getLayout() {
        return R.layout.activities_info_webview;
    }

    @Override
    protected ActivitiesPresenter getPresenter() {
        return new ActivitiesPresenter(mContext, this);
    }

    @Override
    protected void initVariables() {
        PushAgent.getInstance(this).onAppStart();
        RxBus.get().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            DialogUtil.showTopToast(ActivitiesInfoActivity.this, "没有可浏览的页面！");
            finish();
        } else {
            // Missing string extras come back null; a null or empty URL makes the activity finish
            // below without loading anything.
            weburl = bundle.getString("BUNDLE_KEY_WEB_URL");
            titleStr = bundle.getString("BUNDLE_KEY_WEB_TITLE");
            needHideTitle = bundle.getBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);
            activityId = bundle.getString(YpSettings.ACTIVITY_ID);
            frompage = bundle.getString(YpSettings.ACTIVITY_FROMPAGE, "");
            // Without this key isNeedhost keeps its default of true, so a relative path such as
            // "a/b" becomes YpSettings.WEB_URL + "a/b".
            if (bundle.containsKey("BUNDLE_KEY_WEB_NEED_HOST")) {
                isNeedhost = bundle.getBoolean("BUNDLE_KEY_WEB_NEED_HOST", true);
            }

            if (TextUtils.isEmpty(weburl)) {
                finish();
            } else {
                if (isNeedhost) {
                    weburl = YpSettings.WEB_URL + weburl;
                }
                Logger.e("加载地址" + weburl);
                // The status request goes out before the page has loaded; its answer arrives
                // through setButtonStatus or showGroupBtn.
                mPresenter.getActivitiesStatus(activityId);
            }
        }
    }

    @Override
    protected void initDataAndLoadData() {

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        mWebVs = (ViewStub) findViewById(R.id.Web_vs);
        if (!TextUtils.isEmpty(titleStr)) {
            titleTv.setText(titleStr);
        }
        // JavaScript must be on for the page to trigger the return-URL navigations handled below;
        // LOAD_NO_CACHE makes every load fetch fresh status from the network.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("URL=" + "FinisHed=" + url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides the localhost stub that the retry handler makes visible, once the new load
                // begins.
                mLocalhostVs.setVisibility(View.GONE);
                Logger.e("URL==" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mWebVs.setVisibility(View.GONE);
                // 0 equals View.VISIBLE rather than View.GONE, so this takes the branch of
                // NoNetworkData that shows the error layout.
                NoNetworkData(0);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isinstance = false;
                // Decodes the URL first so the JSON after the prefix can be parsed as plain text.
                String str = ISO8601.decodeURIComponent(url);
                LogUtils.e("shouldOverrideUrlLoading=" + str);
                if (str.startsWith("tel:")) {
                    // Keeps everything after the first colon, e.g. "tel:12345" gives "12345"; the
                    // number is shown in a confirm dialog with index 8 rather than being dialled
                    // at once.
                    String phoneNumber = str.substring(str.indexOf(":") + 1);
                    LogUtils.e("phoneNumber=" + str);
                    telDialog = mPresenter.joinDialog("", phoneNumber, "取消", "呼叫", 8);
                    telDialog.show();
                    isinstance = true;
                }else if (str.toLowerCase().startsWith("http://localhost/return?data=")) {
                    str = str.replace("http://localhost/return?data=","");
                    try {
                        // A missing key makes getString throw; the catch below only logs it, so
                        // share fields assigned before the failing key keep their new values and
                        // the later ones keep their old ones.
                        JSONObject obj = new JSONObject(str);
                        String type = obj.getString("type");
                        if(!CheckUtil.isEmpty(type)&&type.equals("detail")){
                            JSONObject dataobj = obj.getJSONObject("data");
                            shareUrl = dataobj.getString("link").toString();
                            shareTitle = dataobj.getString("title").toString();
                            shareContent = dataobj.getString("content").toString();
                            shareImgUrl = dataobj.getString("img").toString();

                            // A detail message also refreshes the button: joined users (joinStatus
                            // 1 or 3) get the group-chat label, and everyone else gets the label
                            // for the stored activityStatus.
                            if(joinStatus==1 || joinStatus==3){
                                activitiesBtn.setText("打开群聊");
                                activitiesBtn.setBackgroundResource(R.drawable.corners_ff7462_top_style);
                                activitiesBtn.setClickable(true);
                            }else{
                                setButton(activityStatus);
                            }
                        }else if(!CheckUtil.isEmpty(type)&&type.equals("map")){
                            JSONObject dataobj = obj.getJSONObject("data");
                            address = dataobj.getString("address").toString();
                            // The address from the page is handed to the presenter, which decides
                            // what to open with it.
                            mPresenter.openApp(address);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Both handled schemes return true so the WebView never tries to load them as
                    // pages.
                    isinstance = true;
                }else {
                    isinstance = super.shouldOverrideUrlLoading(view, url);
                }
                return isinstance;
            }
        });
        mWebView.loadUrl(weburl);
    }

    /**
     * Takes a visibility constant: View.GONE hides the error stub, and any other value shows it
     * and wires a retry tap that reloads weburl and then calls back here with GONE.
     */
    private void NoNetworkData(int isVisibility) {
        if (isVisibility == View.GONE) {
            mWebVs.setVisibility(View.GONE);
        } else {
            mWebVs.setVisibility(View.VISIBLE);
            error_network_layout = (LinearLayout) findViewById(R.id.error_network_layout);
            error_network_layout.setVisibility(View.VISIBLE);
            error_network_tv = (TextView) findViewById(R.id.error_network_tv);
            error_network_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLocalhostVs.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(weburl);
                    mWebView.setVisibility(View.VISIBLE);
                    NoNetworkData(View.GONE);
                }
            });
        }

    }

    @Override
    public void setButtonStatus(int status) {
        // Stored so later taps and page messages use the latest status, not only this refresh.
        this.activityStatus = status;
        setButton(activityStatus);
    }

    @Override
    public void onClickJoin() {
        // removeLoading closes this dialog once the presenter's join request ends; isFree comes
        // from the last setIsFree call and defaults to false.
        loadDialog = DialogUtil.LoadingDialog(mContext, null);
        loadDialog.show();
        mPresenter.joinActivities(activityId, isFree);
    }

    @Override
    public void showDialog(String msg, int type) {
        // Each type passes its own index to joinDialog, and disDialog(type) later dismisses the
        // matching field; types outside 0 to 4 show nothing.
        if (type == 0) {//报名成功
            okDialog = mPresenter.joinDialog("", "报名成功", "", "确定", type);
            okDialog.show();
        } else if (type == 1) {
            phoneDialog = mPresenter.joinDialog("认证", msg, "", "确定", type);
            phoneDialog.show();
        } else if (type == 2) {
            editInfoDialog = mPresenter.joinDialog("认证", msg, "", "确定", type);
            editInfoDialog.show();
        } else if (type == 3) {
            minDialog = mPresenter.joinDialog("认证", msg, "", "确定", type);
            minDialog.show();
        } else if (type == 4) {
            fullDialog = mPresenter.joinDialog("", msg, "取消", "我要", type);
            fullDialog.show();
        }
    }

    @Override
    public void disDialog(int index) {

        // Indices with no dialog field here, such as 5, do nothing; each branch checks for null
        // and for isShowing, so a repeated call is harmless.
        if (index == 0) {
            if (okDialog != null && okDialog.isShowing()) {
                okDialog.dismiss();
            }
        } else if (index == 1) {
            if (phoneDialog != null && phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            }
        } else if (index == 2) {
            if (editInfoDialog != null && editInfoDialog.isShowing()) {
                editInfoDialog.dismiss();
            }
        } else if (index == 4) {

            if (fullDialog != null && fullDialog.isShowing()) {
                fullDialog.dismiss();
            }
        } else if (index == 6) {
            if (joinDialog != null && joinDialog.isShowing()) {
                joinDialog.dismiss();
            }
        } else if (index == 7) {
            if (overDailog != null && overDailog.isShowing()) {
                overDailog.dismiss();
            }
        } else if (index == 8) {
            if (telDialog != null && telDialog.isShowing()) {
                telDialog.dismiss();
            }
        } else if (index == 3) {
            if (minDialog != null && minDialog.isShowing()) {
                minDialog.dismiss();
            }
        }
    }

    /**
     * 这里是除去活动
     */
    @Override
    public void removeActivities() {
        finish();
    }

    @Override
    public void showGroupBtn(int jionstatus) {
        // The join status is stored only when the page was opened without frompage; otherwise the
        // button is hidden and joinStatus keeps its previous value.
        activitiesBottomLv.setBackgroundResource(R.drawable.corners_ff7462_top_style);
        //普通的活动显示
        if (TextUtils.isEmpty(frompage)) {
            this.joinStatus = jionstatus;
            activitiesBtn.setVisibility(View.VISIBLE);
            activitiesBtn.setText("打开群聊");
            activitiesBtn.setBackgroundResource(R.drawable.corners_ff7462_top_style);
            activitiesBtn.setEnabled(true);
        } else {//从其他页面进入时隐藏群聊按钮
            activitiesBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeLoading() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

        // Also closes the confirm-info dialog (index 6) so it is not left open behind the join
        // result.
        if (joinDialog != null && joinDialog.isShowing()) {
            joinDialog.dismiss();
        }
    }

    @Override
    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    @Override
    public void showShareRemind(int price) {
        isNotify = true;
        Logger.e("showShareRemind");
        activitiesBottomLv.setVisibility(View.VISIBLE);
        activitiesBtn.setVisibility(View.GONE);
        activitiesShareRemind.setVisibility(View.VISIBLE);
        activitiesShareAlert.setVisibility(View.GONE);
        // Price arrives in cents and is divided as a double, e.g. 1990 becomes "¥ 19.9" and 2000
        // becomes "¥ 20.0".
        activitiesPriceTxt.setText("¥ " + price * 1.0 / 100);
    }

    @Override
    public void shareSuccessRefresh(int oldprice, int newprice) {
        isNotify = true;
        activitiesBottomLv.setVisibility(View.VISIBLE);
        activitiesBtn.setVisibility(View.GONE);
        activitiesShareRemind.setVisibility(View.GONE);
        activitiesShareAlert.setVisibility(View.VISIBLE);
        // Example: oldprice 5000 and newprice 4500 show "¥ 45.0", with 50.0 formatted into the
        // activities_share_price string and struck through.
        activitiesPriceTxt.setText("¥ " + newprice * 1.0 / 100);
        activitiesShareAlert.setText(getResources().getString(R.string.activities_share_price, oldprice * 1.0 / 100));
        //设置中划线
        activitiesShareAlert.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.goback_ll, R.id.option_ll, R.id.activities_btn,R.id.activities_text_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.goback_ll://返回
                finish();
                break;

            case R.id.option_ll://点击分享。
                //防止重复点击函数，在规定的时间内view无法再次被点击!
                ViewsUtils.preventViewMultipleClick(view, 1000);
                Logger.e("shareUrl=" + shareUrl);
                Logger.e("shareTitle=" + shareTitle);
                Logger.e("shareContent=" + shareContent);
                // Falls back to a default blurb when the page sent no content or sent the literal
                // text "null".
                if (TextUtils.isEmpty(shareContent) || TextUtils.equals(shareContent, "null")) {
                    shareContent = "小伙伴喊你 出来嗨！在活动中秀出你自己！赶快加入吧！听说貌美如花与长腿欧巴都来啦！";
                }
                // shareUrl from the page's detail message is relative and gets the web host put in
                // front of it here.
                mPresenter.share(YpSettings.WEB_URL + shareUrl, shareTitle, shareContent, shareImgUrl, listener);
                break;
            case R.id.activities_btn:

                Logger.e("点击打开群聊" + joinStatus);
                // Joined users (1 or 3) open the group chat, and the activity id serves as both
                // the group id and the dating id.
                if (joinStatus == 1 || joinStatus == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GROUP_ID", activityId);
                    bundle.putString("DATINGS_ID", activityId);
                    AppUtils.jump(this, ChatGroupActivity.class, bundle);
                } else {
                    Logger.e("activityStatus = " + activityStatus + "   joinStatus = " + joinStatus);
                    // For users who have not joined, status 2 shows the deadline dialog (index 7),
                    // statuses 1 and 10 show the full dialog (index 4), and any other status asks
                    // them to confirm their info (index 6).
                    if (activityStatus == 2) {
                        overDailog = mPresenter.joinDialog("", "当前活动已经到了报名截止时间，我们可以为您发起新的活动，去看看你想要什么活动吧", "取消", "我要", 7);
                        overDailog.show();
                    } else if (activityStatus == 1 || activityStatus == 10) {
                        fullDialog = mPresenter.joinDialog("", "当前活动人数已满，我们可以为您发起新的活动，去看看你想要什么活动吧", "取消", "我要", 4);
                        fullDialog.show();
                    } else if (activityStatus == 1) {
                        if (fullDialog == null) {
                            fullDialog = mPresenter.joinDialog("", "当前活动人数已满，我们可以为您发起新的活动，去看看你想要什么活动吧", "取消", "我要", 4);
                        }
                        fullDialog.show();
                    }else {
                        joinDialog = mPresenter.joinDialog("", "请确定填写信息的真实性，否则线下无法参加活动", "取消", "确定", 6);
                        joinDialog.show();
                    }
                }
                break;
            case R.id.activities_text_btn:
                // Uses the same status-to-dialog mapping as the main button but skips the joined
                // check, so joined users also get a dialog here.
                Logger.e("activityStatus = " + activityStatus + "   joinStatus = " + joinStatus);
                if (activityStatus == 2) {
                    overDailog = mPresenter.joinDialog("", "当前活动已经到了报名截止时间，我们可以为您发起新的活动，去看看你想要什么活动吧", "取消", "我要", 7);
                    overDailog.show();
                } else if (activityStatus == 1 || activityStatus == 10) {
                    fullDialog = mPresenter.joinDialog("", "当前活动人数已满，我们可以为您发起新的活动，去看看你想要什么活动吧", "取消", "我要", 4);
                    fullDialog.show();
                } else if (activityStatus == 1) {
                    if (fullDialog == null) {
                        fullDialog = mPresenter.joinDialog("", "当前活动人数已满，我们可以为您发起新的活动，去看看你想要什么活动吧", "取消", "我要", 4);
                    }
                    fullDialog.show();
                }else {
                    joinDialog = mPresenter.joinDialog("", "请确定填写信息的真实性，否则线下无法参加活动", "取消", "确定", 6);
                    joinDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initVariables; after this point no share events reach
        // this instance.
        mPresenter.detachView();
        RxBus.get().unregister(this);
        // Clears the WebView's cache and history before destroying it, because setup disables
        // caching for this page only.
        if (mWebView != null) {
            mWebView.clearFocus();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }
    }

    private void setButton(int activityStatus) {
        Logger.e("setButton:::::" + activityStatus + frompage);

        // A non-empty frompage hides the button whatever the status, which matches showGroupBtn.
        if (TextUtils.isEmpty(frompage)) {
            // Skipped in share-remind mode so the price bar keeps the button hidden; the button's
            // text and clickability below are still updated.
            if (!isNotify) {
                activitiesBottomLv.setBackgroundResource(R.drawable.corners_ff7462_top_style);
                activitiesBtn.setBackgroundResource(R.drawable.corners_ff7462_top_style);
                activitiesBtn.setVisibility(View.VISIBLE);
            }
            switch (activityStatus) {
                case 0:
                    activitiesBtn.setText("报名");
                    activitiesBtn.setBackgroundResource(R.drawable.corners_ff7462_top_style);
                    activitiesBtn.setClickable(true);
                    break;
                case 1:
                    activitiesBtn.setText("报名人数已满");
                    activitiesBtn.setBackgroundResource(R.drawable.corners_ff7462_top_style);
                    activitiesBtn.setClickable(true);
                    break;
                case 2:
                    activitiesBtn.setText("报名时间已截止");
                    activitiesBtn.setBackgroundResource(R.drawable.corners_ff7462_top_style);
                    activitiesBtn.setClickable(true);
                    break;
                // Cancelled (3) and ended (4) use a grey background and are not clickable, and
                // group formed (5) keeps the accent colour but is also not clickable.
                case 3:
                    activitiesBtn.setText("活动已取消");
                    activitiesBtn.setBackgroundResource(R.drawable.shape_corner_grey);
                    activitiesBtn.setClickable(false);
                    break;
                case 4:
                    activitiesBtn.setText("活动已结束");
                    activitiesBtn.setBackgroundResource(R.drawable.shape_corner_grey);
                    activitiesBtn.setClickable(false);
                    break;
                case 5:
                    activitiesBtn.setText("已成团");
                    activitiesBtn.setBackgroundResource(R.drawable.corners_ff7462_top_style);
                    activitiesBtn.setClickable(false);
                    break;
                case 10:
                    activitiesBtn.setText("报名人数已满，请去预报名");
                    activitiesBtn.setBackgroundResource(R.drawable.corners_ff7462_top_style);
                    activitiesBtn.setClickable(true);

                    break;
                default:
                    break;
            }
        } else {
            activitiesBtn.setVisibility(View.GONE);
        }

    }


    /**
     * rxbus 新浪分享
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("sinaShare")})
    public void sinaSahre(Integer share) {
        // The toast shows for every share, but only share-price mode reports to the server, here
        // as channel 2.
        DialogUtil.showDisCoverNetToast(this, "分享成功");

        if (isNotify) {
            ShareReqEntity reqEntity = new ShareReqEntity();
            reqEntity.setBusinessObjectType(0);
            reqEntity.setBusinessObjectId(activityId);
            reqEntity.setShareChannel(2);
            mPresenter.notifyShareSuccess(reqEntity);
            // Re-fetching the status lets the presenter push a new price through
            // shareSuccessRefresh.
            mPresenter.getActivitiesStatus(activityId);
        }
    }

    /**
     * rxbus QQ分享
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("shareqq")})
    public void aaSahre(Integer qqshare) {
        // Reports channel 0 for this tag; otherwise the flow is the same as sinaSahre.
        DialogUtil.showDisCoverNetToast(this, "分享成功");
        if (isNotify) {
            ShareReqEntity reqEntity = new ShareReqEntity();
            reqEntity.setBusinessObjectType(0);
            reqEntity.setBusinessObjectId(activityId);
            reqEntity.setShareChannel(0);
            mPresenter.notifyShareSuccess(reqEntity);
            mPresenter.getActivitiesStatus(activityId);
        }
    }

    /**
     * rxbus 微信分享
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("shareweixin")})
    public void weixinSahre(Integer weixinShare) {
        // Reports channel 1 for this tag; otherwise the flow is the same as sinaSahre.
        DialogUtil.showDisCoverNetToast(this, "分享成功");
        if (isNotify) {
            ShareReqEntity reqEntity = new ShareReqEntity();
            reqEntity.setBusinessObjectType(0);
            reqEntity.setBusinessObjectId(activityId);
            reqEntity.setShareChannel(1);
            mPresenter.notifyShareSuccess(reqEntity);
            mPresenter.getActivitiesStatus(activityId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("onActivityResult  再次返回了 listener requestCode = " + requestCode + "   resultCode === " + resultCode);
        // Every result is forwarded with the shared listener so that the QQ SDK can deliver share
        // callbacks started from this screen.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        // For request code 10100 with one of these three result codes, the intent data is passed
        // to handleResultData as well.
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, listener);
            }
        }
    }
}
