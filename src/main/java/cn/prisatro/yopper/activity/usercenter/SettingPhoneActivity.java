/*
 * Binds a phone number in two separate requests. The code button checks the number, asks
 * GainVerifiCodeService to send a verification code, and starts a countdown on that button. The
 * submit button sends the number and code through UserMobileVerifyCodeService and closes the
 * screen once the server succeeds. Both requests share one failure listener that shows the
 * server's message, or a default network text when the message is empty.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.GainVerifiCode.GainVerifiCodeBean;
import cn.prisatro.yopper.Service.Http.GainVerifiCode.GainVerifiCodeService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UserMobileVerifyCode.UserMobileVerifyCodeBean;
import cn.prisatro.yopper.Service.Http.UserMobileVerifyCode.UserMobileVerifyCodeService;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.CountDownHelper;
import cn.prisatro.yopper.utils.DialogUtil;

/**
 * 绑定手机号: 获取验证码, 提交手机号与验证码
 */
public class SettingPhoneActivity extends MainFrameActivity {
	private EditText setting_phone_et;
	private EditText setting_phone_code_et;
	private Button setting_phone_code_but;

	/**
	 * Shared by both requests; an empty msg falls back to the fixed "网络不给力" text.
	 */
	private final OnCallBackFailListener failListener = new OnCallBackFailListener() {
		@Override
		public void onFail(RespBean respBean) {
			DialogUtil.showDisCoverNetToast(SettingPhoneActivity.this,
					CheckUtil.isEmpty(respBean.getMsg()) ? "网络不给力，请稍后重试" : respBean.getMsg());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.setting_phone_activity);
		getTvTitle().setText(R.string.setting_phone_title);
		setting_phone_et = (EditText) findViewById(R.id.setting_phone_et);
		setting_phone_code_et = (EditText) findViewById(R.id.setting_phone_code_et);
		setting_phone_code_but = (Button) findViewById(R.id.setting_phone_code_but);
		setting_phone_code_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mobile = setting_phone_et.getText().toString().trim();
				// An invalid number stops here, before any request or countdown.
				if (!CheckUtil.isCellPhone(mobile)) {
					DialogUtil.showTopToast(SettingPhoneActivity.this, getString(R.string.setting_phone_hint));
					return;
				}
				GainVerifiCodeBean bean = new GainVerifiCodeBean();
				bean.setMobile(mobile);
				GainVerifiCodeService service = new GainVerifiCodeService(SettingPhoneActivity.this);
				service.parameter(bean);
				// Only a failure listener is given, so a successful send changes nothing on
				// screen.
				service.callBack(failListener);
				service.enqueue();
				// The countdown starts as soon as the request is queued, without waiting for the
				// response, so it runs even if sending later fails.
				new CountDownHelper(SettingPhoneActivity.this, setting_phone_code_but,
						getString(R.string.resend_again_verification_code), 60, 1).start();
			}
		});
		findViewById(R.id.setting_phone_submit_but).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit does no local check; both trimmed fields go to the server as typed, even
				// when empty.
				UserMobileVerifyCodeBean bean = new UserMobileVerifyCodeBean();
				bean.setMobile(setting_phone_et.getText().toString().trim());
				bean.setVerifyCode(setting_phone_code_et.getText().toString().trim());
				UserMobileVerifyCodeService service = new UserMobileVerifyCodeService(SettingPhoneActivity.this);
				service.parameter(bean);
				service.callBack(new OnCallBackSuccessListener() {
					@Override
					public void onSuccess(RespBean respBean) {
						DialogUtil.showTopToast(SettingPhoneActivity.this, getString(R.string.setting_phone_ok));
						// The screen closes only after the server reports success; failure leaves
						// both fields for another try.
						finish();
					}
				}, failListener);
				service.enqueue();
			}
		});
	}
}
