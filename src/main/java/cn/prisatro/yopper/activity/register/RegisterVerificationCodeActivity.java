/*
 * Drives a phone-verification screen in two flows, chosen by the integer from_tag extra. With 1000
 * the user types a phone number and the screen logs in by SMS code; otherwise the number arrives
 * in the intent, and a verified code leads on to the registration-details screen. Text watchers
 * keep mobile and verifyCode in step with the inputs and enable the buttons. The obtain button
 * starts a countdown and requests a code, and the next button verifies the code on the server. An
 * unavailable result calls loginVcode in the 1000 flow, or on the user's choice in a dialog
 * otherwise; loginVcode stores the user and then runs LoginAsyncTask or opens IndexActivity
 * directly.
 */
package cn.prisatro.yopper.activity.register;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.GainVerifiCode.GainVerifiCodeBean;
import cn.prisatro.yopper.Service.Http.GainVerifiCode.GainVerifiCodeService;
import cn.prisatro.yopper.Service.Http.LoginVCode.LoginVcodeBean;
import cn.prisatro.yopper.Service.Http.LoginVCode.LoginVcodeRespBean;
import cn.prisatro.yopper.Service.Http.LoginVCode.LoginVcodeService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.VerifiCation.VerifiCationBean;
import cn.prisatro.yopper.Service.Http.VerifiCation.VerifiCationRespBean;
import cn.prisatro.yopper.Service.Http.VerifiCation.VerifiCationService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.smack.service.IConnectionStatusCallback;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.CountDownHelper;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SHA;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.zxb.xrefreshview.utils.LogUtils;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Also registered as an IConnectionStatusCallback; of its three methods only
 * connectionStatusChanged has a body.
 */
public class RegisterVerificationCodeActivity extends MainFrameActivity implements View.OnClickListener, View.OnTouchListener, IConnectionStatusCallback {

	private Button register_verification_code_to_obtain_but;
	private Button register_verification_code_next_but;
	private EditText register_verification_code_phone_et,register_verification_code_et;
	private ImageView register_verification_code_phone_et_empty_iv,register_verification_code_empty_iv;
	private LinearLayout register_verification_loyout;
	private RelativeLayout register_verification_code_phone_layout;
	private TextView register_verification_code_phone_tv;
	private CountDownHelper countDownHelper;
	/**
	 * mobile is set from the intent in onCreate and later by the phone watcher; verifyCode is set
	 * by the code watcher and read again from the field when next is tapped.
	 */
	private String mobile, verifyCode;
	private Dialog dialog;
	/**
	 * True while no verification request is in flight. It is cleared just before the request is
	 * enqueued and set back in both callbacks, so repeated taps behind the loading dialog send
	 * nothing.
	 */
	private boolean reigister_next_but_control = true;
	private Dialog loadingDiaog;
	/**
	 * Built on the first back press and reused on later ones.
	 */
	private Dialog finishDialog;
	/**
	 * Taken from the from_tag extra. Only 1000 and 1001 are tested; any other value follows the
	 * non-1000 branches and starts no countdown at creation.
	 */
	private int fromtag;
	/**
	 * Set true once a code request succeeds in the 1000 flow; from then on, back asks for
	 * confirmation instead of closing at once.
	 */
	private boolean verification_code_login_fromtag = false;
	/**
	 * Filled by LoginAsyncTask and read by connectionStatusChanged; both stay null until that task
	 * has run.
	 */
	private String mAccount;
	private String mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.register_verification_code_activity);

		PushAgent.getInstance(this).onAppStart();
		// The launching intent must carry extras, because both reads dereference the bundle.
		mobile = getIntent().getExtras().getString("mobile");
		fromtag = getIntent().getExtras().getInt("from_tag");
		initView();
		// In the 1001 flow the resend countdown starts at once, without this screen sending a code
		// request.
		if (fromtag == 1001) {
			countDownHelper();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name is chosen by the same test as in onPause, so every start call pairs with a
		// matching end call.
		if (fromtag == 1000) {
			MobclickAgent.onPageStart(getString(R.string.verification_code_login_title));
		} else {
			MobclickAgent.onPageStart(getString(R.string.verification_code_title));
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (fromtag == 1000) {
			MobclickAgent.onPageEnd(getString(R.string.verification_code_login_title));
		} else {
			MobclickAgent.onPageEnd(getString(R.string.verification_code_title));
		}

		MobclickAgent.onPause(this);
	}

	private void initView() {
		register_verification_loyout = (LinearLayout) findViewById(R.id.register_verification_loyout);
		register_verification_code_phone_tv = (TextView) findViewById(R.id.register_verification_code_phone_tv);
		register_verification_code_et = (EditText) findViewById(R.id.register_verification_code_et);
		register_verification_code_empty_iv = (ImageView) findViewById(R.id.register_verification_code_empty_iv);
		register_verification_code_to_obtain_but = (Button) findViewById(R.id.register_verification_code_to_obtain_but);
		register_verification_code_next_but = (Button) findViewById(R.id.register_verification_code_next_but);
		register_verification_code_phone_layout = (RelativeLayout) findViewById(R.id.register_verification_code_phone_layout);
		register_verification_code_phone_et = (EditText) findViewById(R.id.register_verification_code_phone_et);
		register_verification_code_phone_et_empty_iv = (ImageView) findViewById(R.id.register_verification_code_phone_et_empty_iv);
		// The 1000 flow shows the editable phone field and a login label; the other flow shows the
		// number as read-only text.
		if (fromtag == 1000) {
			getTvTitle().setText(R.string.verification_code_login_title);
			register_verification_code_next_but.setText(getString(R.string.login));
			register_verification_code_phone_layout.setVisibility(View.VISIBLE);
			register_verification_code_phone_tv.setVisibility(View.GONE);
		} else {
			getTvTitle().setText(R.string.verification_code_title);
			register_verification_code_phone_layout.setVisibility(View.GONE);
			register_verification_code_phone_tv.setVisibility(View.VISIBLE);
		}
		getBtnGoBack().setVisibility(View.VISIBLE);
		getBtnOption().setVisibility(View.GONE);
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 1500);
				hideSoftInputView();
				// In the 1000 flow, back closes directly until a code request has succeeded. In
				// every other case it shows the wait-or-return dialog, whose onEnsure only
				// dismisses it and whose onCancel finishes.
				if (fromtag == 1000 && !verification_code_login_fromtag) {
					finish();
				} else {
					if (finishDialog == null) {
						finishDialog = DialogUtil.createHintOperateDialog(RegisterVerificationCodeActivity.this, "", "验证码短信可能略有延迟，确定返回并重新开始?", "返回", "等待", new BackCallListener() {

							@Override
							public void onEnsure(View v, Object... args) {
								finishDialog.dismiss();
							}

							@Override
							public void onCancel(View v, Object... args) {
								finish();
							}
						});
					}
					// Showing a dialog on a finishing activity would fail, so the show is skipped
					// then.
					if (!isFinishing()){
						finishDialog.show();
					}

				}

			}
		});

		/**
		 * 手机号
		 */
		register_verification_code_phone_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					mobile = s.toString().trim();
				} else {
					mobile = "";
				}
			}

			// beforeTextChanged sees the old text and onTextChanged the new text. Because
			// onTextChanged runs after it, mobile holds the new trimmed text by the time
			// afterTextChanged reads it.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (!TextUtils.isEmpty(s)) {
					mobile = s.toString().trim();
				} else {
					mobile = "";
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The value is trimmed, so input of only spaces counts as empty: it hides the
				// clear icon and disables the obtain button.
				if (!TextUtils.isEmpty(mobile)) {
					register_verification_code_phone_et_empty_iv.setVisibility(View.VISIBLE);
					register_verification_code_to_obtain_but.setEnabled(true);
				} else {
					register_verification_code_phone_et_empty_iv.setVisibility(View.GONE);
					register_verification_code_to_obtain_but.setEnabled(false);
				}
				// The next button depends on both fields, so each watcher rechecks it.
				setNextButtonStyle();
			}
		});

		/**
		 * 验证码
		 */
		register_verification_code_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					verifyCode = s.toString().trim();
				} else {
					verifyCode = "";
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (!TextUtils.isEmpty(s)) {
					verifyCode = s.toString().trim();
				} else {
					verifyCode = "";
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(verifyCode)) {
					register_verification_code_empty_iv.setVisibility(View.VISIBLE);
				} else {
					register_verification_code_empty_iv.setVisibility(View.GONE);
				}
				setNextButtonStyle();
			}
		});

		// In the 1000 flow this label is hidden at this point and is only filled and shown once a
		// code is requested.
		register_verification_code_phone_tv.setText(mobile);

		// The root layout gets both listeners; onTouch returns false, so the click still reaches
		// onClick.
		register_verification_loyout.setOnTouchListener(this);
		register_verification_loyout.setOnClickListener(this);
		register_verification_code_to_obtain_but.setOnClickListener(this);
		register_verification_code_empty_iv.setOnClickListener(this);
		register_verification_code_next_but.setOnClickListener(this);
		register_verification_code_phone_et_empty_iv.setOnClickListener(this);

	}

	private void setNextButtonStyle() {
		LogUtils.e("mobile=" + mobile);
		// Needs a non-empty mobile and a code of at least six characters. For example, "12345"
		// keeps next disabled and "123456" enables it.
		if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode) && verifyCode.length() > 5) {
			register_verification_code_next_but.setEnabled(true);

		} else {
			register_verification_code_next_but.setEnabled(false);


		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_verification_loyout:
			hideSoftInputView();
			break;
		case R.id.register_verification_code_phone_et_empty_iv:
			// Clearing the text fires the phone watcher, which also empties mobile and disables
			// the obtain button.
			register_verification_code_phone_et.setText("");
			register_verification_code_phone_et_empty_iv.setVisibility(View.GONE);
			break;
		case R.id.register_verification_code_empty_iv:
			register_verification_code_et.setText("");
			register_verification_code_empty_iv.setVisibility(View.GONE);
			// Next is disabled here directly, since a cleared code can never pass the
			// six-character check.
			register_verification_code_next_but.setEnabled(false);
			break;

		case R.id.register_verification_code_to_obtain_but:
			// Empty input and a malformed number get separate toasts, and neither starts the
			// countdown.
			if (CheckUtil.isEmpty(mobile)) {
				DialogUtil.showDisCoverNetToast(RegisterVerificationCodeActivity.this, "请输入手机号码");
				break;
			} else if (!CheckUtil.isCellPhone(mobile)) {
				DialogUtil.showDisCoverNetToast(RegisterVerificationCodeActivity.this, "请输入正确手机号码");
				break;
			} else {
				// Replaces the editable field with a label, so the number cannot be changed while
				// the countdown runs.
				if (fromtag == 1000) {
					register_verification_code_phone_layout.setVisibility(View.GONE);
					register_verification_code_phone_tv.setText(mobile);
					register_verification_code_phone_tv.setVisibility(View.VISIBLE);
				}
				

				// The countdown starts before the request is sent and does not depend on its
				// result; a failure only shows a toast.
				countDownHelper();
				hideSoftInputView();
				enqueueGainVerifinCodeService();

			}

			break;

		case R.id.register_verification_code_next_but:
			hideSoftInputView();
			// The code is read again from the field rather than taken from the watcher's copy.
			verifyCode = register_verification_code_et.getText().toString().trim();
			// An empty code does nothing and shows no toast.
			if (!TextUtils.isEmpty(verifyCode)) {
				// A code shorter than six characters, such as "12345", only shows a toast and
				// sends no request.
				if (verifyCode.length() < 6) {
					DialogUtil.showDisCoverNetToast(RegisterVerificationCodeActivity.this, "验证码不正确");
					break;
				} else {
					if (reigister_next_but_control) {
						if (loadingDiaog==null){
							loadingDiaog=DialogUtil.LoadingDialog(RegisterVerificationCodeActivity.this, null);
						}
						if (!isFinishing()){
							loadingDiaog.show();
						}
						reigister_next_but_control = false;
						enqueueVerifiCationService(mobile, verifyCode);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 点击非输入触发事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideSoftInputView();
		return false;
	}

	/**
	 * 进行时间倒计时
	 */
	public void countDownHelper() {
		// Created once and bound to the obtain button; later calls restart the same instance.
		if (countDownHelper == null) {
			countDownHelper = new CountDownHelper(this, register_verification_code_to_obtain_but, getString(R.string.resend_again_verification_code), 60, 1);
		}

		countDownHelper.start();
		// The finish listener is set again on every call, replacing the earlier one.
		countDownHelper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
			@Override
			public void finish() {
				// 可以改为获取验证码
				if (fromtag == 1000) {
					register_verification_code_phone_layout.setVisibility(View.VISIBLE);
					register_verification_code_phone_tv.setText("");
					register_verification_code_phone_tv.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 请求验证码方法
	 */
	public void enqueueGainVerifinCodeService() {
		GainVerifiCodeBean verifiCodeBean = new GainVerifiCodeBean();
		verifiCodeBean.setMobile(mobile);
		GainVerifiCodeService codeService = new GainVerifiCodeService(RegisterVerificationCodeActivity.this);
		codeService.parameter(verifiCodeBean);
		codeService.callBack(new OnCallBackSuccessListener() {

			@Override
			public void onSuccess(RespBean mRespBean) {
				super.onSuccess(mRespBean);
				// On success the 1000 flow only records that a code was sent; the other flow
				// changes nothing visible.
				if (fromtag == 1000) {
					verification_code_login_fromtag = true;
				}
			}
		}, new OnCallBackFailListener() {

			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				// A failure shows the server's message, or the generic toast when the message is
				// empty.
				String msg = respBean.getMsg();
				if (TextUtils.isEmpty(msg)) {
					DialogUtil.showDisCoverNetToast(RegisterVerificationCodeActivity.this);
				} else {
					DialogUtil.showDisCoverNetToast(RegisterVerificationCodeActivity.this, msg);
				}
			}
		});
		codeService.enqueue();
	}

	/**
	 * 验证方法
	 */
	public void enqueueVerifiCationService(final String mobile, final String verifyCode) {
		VerifiCationBean verifiCationBean = new VerifiCationBean();
		verifiCationBean.setMobile(mobile);
		verifiCationBean.setVerifyCode(verifyCode);
		VerifiCationService codeService = new VerifiCationService(RegisterVerificationCodeActivity.this);
		codeService.parameter(verifiCationBean);
		codeService.callBack(new OnCallBackSuccessListener() {

			@Override
			public void onSuccess(RespBean mRespBean) {
				super.onSuccess(mRespBean);
				// The guard is reset before the response is read, so the button works again
				// whatever the outcome.
				reigister_next_but_control = true;
				VerifiCationRespBean verifiCationRespBean = (VerifiCationRespBean) mRespBean;
				boolean available = verifiCationRespBean.getResp().isAvailable();
				loadingDiaog.dismiss();
				// An available number goes to RegisterWriteInfoActivity with the number and code
				// in the bundle.
				if (available) {// 验证通过提交数据到注册界面填写资料
					Bundle bundle = new Bundle();
					bundle.putString("mobile", mobile);
					bundle.putString("verifyCode", verifyCode);
					MobclickAgent.onEvent(RegisterVerificationCodeActivity.this, "reg_code_next");
					ActivityUtil.jump(RegisterVerificationCodeActivity.this, RegisterWriteInfoActivity.class, bundle, 0, 100);
				} else {

					// An unavailable number logs in straight away in the 1000 flow; otherwise a
					// dialog offers to return or to log in.
					if (fromtag == 1000) {
						loginVcode();
					} else {
						dialog = DialogUtil.createHintOperateDialog(RegisterVerificationCodeActivity.this, "", "手机号已注册", "返回", "直接登录", RegisterbackCallListener);
						dialog.setCanceledOnTouchOutside(false);
						if (!isFinishing()){
							dialog.show();
						}

					}

				}

			}
		});

		// The failure listener is registered by a second callBack call before the request is
		// enqueued.
		codeService.callBack(new OnCallBackFailListener() {

			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				// On failure the loading dialog closes and the guard resets, so the user can
				// retry.
				loadingDiaog.dismiss();
				reigister_next_but_control = true;
				String msg = respBean.getMsg();
				if (TextUtils.isEmpty(msg)) {
					DialogUtil.showDisCoverNetToast(RegisterVerificationCodeActivity.this);
				} else {
					DialogUtil.showDisCoverNetToast(RegisterVerificationCodeActivity.this, msg);
				}
			}
		});
		codeService.enqueue();
	}

	/**
	 * 登录接口
	 */
	public void loginVcode() {
		// Sends the activity's current mobile and verifyCode fields, so it works both from the
		// verification callback and from the dialog button.
		LoginVcodeBean loginVcodeBean = new LoginVcodeBean();
		loginVcodeBean.setMobile(mobile);
		loginVcodeBean.setVerifyCode(verifyCode);
		LoginVcodeService loginVcodeService = new LoginVcodeService(RegisterVerificationCodeActivity.this);
		loginVcodeService.parameter(loginVcodeBean);
		loginVcodeService.callBack(new OnCallBackSuccessListener() {

			@Override
			public void onSuccess(RespBean mRespBean) {
				super.onSuccess(mRespBean);
				LoginVcodeRespBean loginVcodeRespBean = (LoginVcodeRespBean) mRespBean;
				// The user is saved first, because LoginAsyncTask reads YPApplication.loginUser.
				YPApplication.getInstance().saveUserInfo(RegisterVerificationCodeActivity.this, loginVcodeRespBean.getResp());
				SharedprefUtil.save(RegisterVerificationCodeActivity.this, "server", "@prisatro");
				// When the chat service exists, navigation waits for LoginAsyncTask; otherwise it
				// goes straight to IndexActivity.
				if (YpSettings.xxservice != null) {
					LoginAsyncTask loginAsyncTask = new LoginAsyncTask();
					loginAsyncTask.execute();
				} else {
					ActivityUtil.jump(RegisterVerificationCodeActivity.this, IndexActivity.class, new Bundle(), 2, 0);
				}

			}
		}, new OnCallBackFailListener() {

			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				String msg = respBean.getMsg();
				if (TextUtils.isEmpty(msg)) {
					DialogUtil.showDisCoverNetToast(RegisterVerificationCodeActivity.this);
				} else {
					DialogUtil.showDisCoverNetToast(RegisterVerificationCodeActivity.this, msg);
				}
			}
		});
		loginVcodeService.enqueue();
	}

	/**
	 * Runs the chat-service login off the main thread and opens IndexActivity when it returns. It
	 * shares mAccount and mPassword with connectionStatusChanged.
	 */
	public class LoginAsyncTask extends AsyncTask<Void, Integer, String> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(Void... params) {

			// Alias errors are caught and printed, so the later steps still run.
			try {
				PushAgent mPushAgent = PushAgent.getInstance(RegisterVerificationCodeActivity.this);
				mPushAgent.addAlias(YPApplication.loginUser.getUserId() + "", "prisatro");
			} catch (Exception e) {
				e.printStackTrace();
			}
			TalkingDataAppCpa.onLogin(YPApplication.loginUser.getUserId() + "");
			SharedprefUtil.save(RegisterVerificationCodeActivity.this, "account", YPApplication.loginUser.getUserId() + "");
			SharedprefUtil.save(RegisterVerificationCodeActivity.this, "password", YPApplication.loginUser.getAuthToken());

			// Sets the fields that connectionStatusChanged writes back to preferences when the
			// connection reports its state.
			mAccount = YPApplication.loginUser.getUserId() + "";
			mPassword = YPApplication.loginUser.getAuthToken();
			SharedprefUtil.save(RegisterVerificationCodeActivity.this, "mjd", mAccount + "@prisatro");
			// The auth token is passed to the chat login as the digest from SHA.encodeByMD5, not
			// as stored.
			YpSettings.xxservice.Login(mAccount, SHA.encodeByMD5(mPassword));
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the main thread once doInBackground has returned, whatever the outcome of
			// the login call.
			Bundle data = new Bundle();
			ActivityUtil.jump(RegisterVerificationCodeActivity.this, IndexActivity.class, data, 2,
					0);

		}
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		// State 0 saves the credentials from the fields and -1 clears them; any other state leaves
		// the preferences unchanged.
		if (connectedState == 0) {
			SharedprefUtil.save(this, "account", mAccount);
			SharedprefUtil.save(this, "password", mPassword);
			SharedprefUtil.save(this, "mjd", mAccount + "@prisatro");
		} else if (connectedState == -1) {
			SharedprefUtil.save(this, "account", "");
			SharedprefUtil.save(this, "password", "");
			SharedprefUtil.save(this, "mjd", "");
		}

	}

	@Override
	public void ReceiveNewMsg(ChatDto chatDto) {

	}

	@Override
	public void ListenSendStatus(int send_status, String packetId) {

	}

	/**
	 * Handles the dialog shown for an unavailable number outside the 1000 flow.
	 */
	private BackCallListener RegisterbackCallListener = new BackCallListener() {

		@Override
		public void onCancel(View v, Object... args) {

			// The dialog is dismissed only while the activity is not finishing, and the activity
			// then closes.
			if (!isFinishing()){
				dialog.dismiss();
			}
			finish();
		}

		@Override
		public void onEnsure(View v, Object... args) {

			if (!isFinishing()){
				dialog.dismiss();
			}
			// Logs in with the verified number and code instead of leaving the screen.
			loginVcode();
		}
	};
}
