/*
 * First step of both registration and password recovery: the from_tag string in the extras decides
 * the mode, with "SelectEntryActivity" meaning registration and any other value meaning
 * forgot-password. The mode controls whether the hint layout is shown and which page name is sent
 * to analytics in onResume and onPause. Next checks the trimmed phone number with
 * CheckUtil.isCellPhone, shows a loading dialog and enqueues GainVerifiCodeService. On success the
 * dialog is dismissed and RegisterVerificationCodeActivity opens with the mobile number. On
 * failure the dialog is only dismissed. The protocol link opens SimpleWebViewActivity for the user
 * agreement.
 */
package cn.prisatro.yopper.activity.register;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.GainVerifiCode.GainVerifiCodeBean;
import cn.prisatro.yopper.Service.Http.GainVerifiCode.GainVerifiCodeService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.activity.base.SimpleWebViewActivity;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 注册页面输入手机号页面
 *
 *
 */
public class RegisterPhoneActivity extends MainFrameActivity implements View.OnClickListener, View.OnTouchListener {
    /* 下一步按钮 */
    private Button next_but_one;
    /* 协议说明按钮 */
    private TextView protocol_specification_but;
    /* 电话输入框 */
    private EditText phone_edit_one;
    /* 头部返回键按钮 */
    private LinearLayout backBut;
    /**
     * Visible only in the registration case.
     */
    private LinearLayout register_phone_hint_layout;
    /**
     * Created on each valid Next click; both request callbacks dismiss it.
     */
    private Dialog loadingDiaog;
    private String mobile;
    /**
     * Launch source label that initView, onResume and onPause compare against
     * "SelectEntryActivity".
     */
    private String from;

    private LinearLayout register_phone_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.register_phone_activity);
        PushAgent.getInstance(this).onAppStart();
        Bundle bundle = getIntent().getExtras();
        // from stays null without extras, and the later from.equals calls then need it, so callers
        // must supply from_tag.
        if (bundle != null)
            from = bundle.getString("from_tag");
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a different analytics page name for registration and for forgot-password;
        // onPause ends the same name.
        if (from.equals("SelectEntryActivity")) {
            MobclickAgent.onPageStart("注册（手机）");
        } else {
            MobclickAgent.onPageStart("忘记密码（手机）");
        }

        // Resets the Next button's click blocking each time the page returns to the foreground.
        MobclickAgent.onResume(this);
        //针对快速点击后会触发多次点击的问题，增加时间处理
        ViewsUtils.preventViewMultipleClick(next_but_one, true);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (from.equals("SelectEntryActivity")) {
            MobclickAgent.onPageEnd("注册（手机）");
        } else {
            MobclickAgent.onPageEnd("忘记密码（手机）");
        }

        MobclickAgent.onPause(this);
    }

    /**
     * 初始化按钮、输入框
     */
    private void initView() {

        register_phone_hint_layout = (LinearLayout) findViewById(R.id.register_phone_hint_layout);
        register_phone_layout = (LinearLayout) findViewById(R.id.register_phone_layout);
        next_but_one = (Button) findViewById(R.id.next_but_one);
        phone_edit_one = (EditText) findViewById(R.id.phone_edit_one);
        protocol_specification_but = (TextView) findViewById(R.id.protocol_specification_but);
        // The hint layout appears only when coming from SelectEntryActivity; the title below is
        // the same in both modes.
        if (from.equals("SelectEntryActivity")) {
            register_phone_hint_layout.setVisibility(View.VISIBLE);
        } else {
            register_phone_hint_layout.setVisibility(View.GONE);
        }
        getTvTitle().setText(R.string.page_one_register);//设置标题
        getBtnGoBack().setVisibility(View.VISIBLE);//显示返回键
        getBtnOption().setVisibility(View.GONE);//隐藏右边按钮

        backBut = getGoBackLayout();//返回按钮
        next_but_one.setOnClickListener(this);
        protocol_specification_but.setOnClickListener(this);

        register_phone_layout.setOnTouchListener(this);
        backBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps on back before closing the page.
                ViewsUtils.preventViewMultipleClick(v, false);
                hideSoftInputView();
                finish();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 下一步按钮
            case R.id.next_but_one:
                hideSoftInputView();
                mobile = phone_edit_one.getText().toString().trim();// 手机号
                // Empty input does nothing and shows no message.
                if (!TextUtils.isEmpty(mobile)) {

                    // Logged before the format check, so every non-empty attempt is counted, valid
                    // or not.
                    MobclickAgent.onEvent(this, "btn_reg_mobile");

                    if (CheckUtil.isCellPhone(mobile)) {
                        // The dialog is shown only while the activity is not finishing.
                        if (!RegisterPhoneActivity.this.isFinishing()) {
                            loadingDiaog = DialogUtil.LoadingDialog(RegisterPhoneActivity.this, null);
                            loadingDiaog.show();
                        }

                        enqueueGainVerifinCodeService(mobile);

                    } else {
                        // A non-empty number that fails CheckUtil.isCellPhone shows a toast and
                        // sends no request.
                        DialogUtil.showDisCoverNetToast(this, "手机号码不正确");
                    }

                }
                break;

            // 服务协议说明页面跳转页面
            case R.id.protocol_specification_but:
                // Uses the overload that takes the number 1000 instead of a boolean.
                ViewsUtils.preventViewMultipleClick(v, 1000);
                hideSoftInputView();

                Bundle bundle = new Bundle();
                // Passes the value agreement, not a full address, as the URL extra, with the title
                // 用户协议 shown.
                bundle.putString("BUNDLE_KEY_WEB_URL","agreement");// 存入Url
                bundle.putString("BUNDLE_KEY_WEB_TITLE", "用户协议");// 存入显示为的标题
                bundle.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);// 是否隐藏标题
                ActivityUtil.jump(this, SimpleWebViewActivity.class, bundle, 0,
                        100);
                break;
        }

    }

    /**
     * 进入验证码页面获取验证码
     */
    public void enqueueGainVerifinCodeService(final String mobile) {
        // 手机验证码
        GainVerifiCodeBean gainVerifiCodeBean = new GainVerifiCodeBean();
        // Builds the request from the mobile number, attaches the success and failure listeners,
        // and then enqueues it, in the order parameter, callBack, enqueue.
        gainVerifiCodeBean.setMobile(mobile);
        GainVerifiCodeService gainVerifiCodeService = new GainVerifiCodeService(this);
        gainVerifiCodeService.parameter(gainVerifiCodeBean);
        gainVerifiCodeService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                loadingDiaog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                // Here from_tag is put as the int 1001, while this page reads its own from_tag as
                // a String.
                bundle.putInt("from_tag", 1001);
                ActivityUtil.jump(RegisterPhoneActivity.this,
                        RegisterVerificationCodeActivity.class, bundle, 0, 100);

            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                // Failure keeps the user on this page with the number still entered.
                loadingDiaog.dismiss();
            }
        });
        gainVerifiCodeService.enqueue();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideSoftInputView();
        // Returns false so the touch is not consumed.
        return false;
    }

}
