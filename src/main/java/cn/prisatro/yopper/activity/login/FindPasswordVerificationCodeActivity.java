/*
 * Second step of password recovery: it asks the server to text a code to the number it was given,
 * checks the code the user types, and on success logs the user in with that code and opens
 * ResetPasswordActivity. smscode is sent on entry and on each resend, then user/verify is sent on
 * next. That reply either calls loginVcode or shows a dialog offering registration through
 * RegisterPhoneActivity. When YpSettings.xxservice exists, loginVcode runs LoginAsyncTask to log
 * in to that service before moving on. Connection status callbacks store or clear the saved
 * account values that this task fills.
 */
package cn.prisatro.yopper.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.register.RegisterPhoneActivity;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.entity.VerifyCode;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.smack.service.IConnectionStatusCallback;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.ContextUtil;
import cn.prisatro.yopper.utils.CountDownHelper;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.HttpUtil;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.SHA;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：手机验证码界面
 * 
 */
public class FindPasswordVerificationCodeActivity extends MainFrameActivity implements
		OnClickListener, OnTouchListener, IConnectionStatusCallback {
	private LinearLayout register_verification_loyout, backBut;
	/**
	 * dialog_conent, dialog_lift and dialog_right belong to the dialog layout built by initDialog,
	 * not to the activity's content view.
	 */
	private TextView send_seek_help_but, verification_phone, dialog_conent,

	dialog_lift, dialog_right;

	private Button next_but_Two, verification_but_two;
	private Dialog dialog;
	/**
	 * mobile comes from the intent. verifyCode is the last code sent to user/verify and is reused
	 * by loginVcode and passed to the reset screen. mAccount and mPassword are filled by
	 * LoginAsyncTask and read in connectionStatusChanged.
	 */
	private String verifyCode, mobile, mPassword, mAccount;

	private EditText verification_edit;

	private CountDownHelper countDownHelper;

	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.find_password_verification_code_activity);
		PushAgent.getInstance(this).onAppStart();
		ContextUtil.init(this);
		initView();
		initDialog();
		// Expects the "mobile" extra put by FindPassWordWritPhoneActivity; if it is null, the
		// number label stays empty and no code is requested.
		mobile = getIntent().getExtras().getString("mobile");
		if (mobile != null) {
			verification_phone.setText(mobile);
			// A code is requested as soon as the screen opens, which is why initView has already
			// started the resend countdown.
			httpVerifiCation(mobile);
		} 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("找回密码（验证码）");//统计页面
		MobclickAgent.onResume(this);//统计时长
		// Releases the next button's click guard after returning from a screen opened through it.
		ViewsUtils.preventViewMultipleClick(next_but_Two, true);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("找回密码（验证码）");//保证 onPageEnd 在 onPause 之前调用
		MobclickAgent.onPause(this);//统计时长
	}

	private void initView() {
		register_verification_loyout = (LinearLayout) findViewById(R.id.register_verification_loyout);
		send_seek_help_but = (TextView) findViewById(R.id.send_seek_help_but);
		next_but_Two = (Button) findViewById(R.id.next_but_Two);
		verification_but_two = (Button) findViewById(R.id.verification_but_two);
		verification_edit = (EditText) findViewById(R.id.verification_edit);
		verification_phone = (TextView) findViewById(R.id.verification_phone);

		send_seek_help_but.setOnClickListener(this);
		next_but_Two.setOnClickListener(this);
		verification_but_two.setOnClickListener(this);

		register_verification_loyout.setOnTouchListener(this);

		getTvTitle().setText(R.string.page_two_register);
		getBtnGoBack().setVisibility(View.VISIBLE);
		getBtnOption().setVisibility(View.GONE);
		backBut = getGoBackLayout();

		backBut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 1000);
				// The keyboard is hidden before finishing so it does not stay open over the
				// previous screen.
				hideSoftInputView();
				finish();
			}
		});

		// The counter is bound to the resend button and started at once to match the code
		// requested in onCreate; its finish listener enables that button again.
		countDownHelper = new CountDownHelper(this, verification_but_two, "重新发送",
				60, 1);
		countDownHelper.start();
		countDownHelper
				.setOnFinishListener(new cn.prisatro.yopper.utils.CountDownHelper.OnFinishListener() {

					@Override
					public void finish() {
						verification_but_two.setEnabled(true);
					}
				});
	}

	private void initDialog() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.hint_to_dialog_layout, null);
		// A single dialog instance is kept; its texts are set only in httpRequestVerifiCation,
		// just before it is shown as the registration offer.
		dialog = DialogUtil.hineDialog(this, view);
		dialog_conent = (TextView) view.findViewById(R.id.dialog_conent);
		dialog_lift = (TextView) view.findViewById(R.id.dialog_lift);
		dialog_right = (TextView) view.findViewById(R.id.dialog_right);

		dialog_lift.setOnClickListener(this);
		dialog_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verification_but_two:
			// Resend restarts the countdown before asking for a new code, and the request's result
			// is not awaited.
			countDownHelper.start();
			hideSoftInputView();
			MobclickAgent.onEvent(FindPasswordVerificationCodeActivity.this, "reg_vcode_resend");
			httpVerifiCation(mobile);
			break;

		case R.id.next_but_Two:
			hideSoftInputView();
			ViewsUtils.preventViewMultipleClick(v, false);
			verifyCode = verification_edit.getText().toString().trim();
			// An empty code shows no message; the guard is released and the tap is ignored.
			if(TextUtils.isEmpty(verifyCode)){
				ViewsUtils.preventViewMultipleClick(v, true);
				return;
			}
			// Only the length is checked here: "12345" stops with a toast, while "123456" or any
			// longer string goes to the server, which decides whether it matches.
			if (verifyCode.length() < 6) {
				DialogUtil.showDisCoverNetToast(FindPasswordVerificationCodeActivity.this, "验证码不正确");
				ViewsUtils.preventViewMultipleClick(v, true);
				return;
			}
			// 校验验证码
			httpRequestVerifiCation(mobile, verifyCode);
			
			break;

		case R.id.send_seek_help_but:
			// Seek-help is throttled and sends only the phone number; whatever comes back is shown
			// as a toast.
			ViewsUtils.preventViewMultipleClick(v, 1000);
			getSeekHelpHttp();
			break;

		case R.id.dialog_lift:
			// "No" only closes the dialog and leaves the user on this screen.
			dialog.dismiss();
			break;
		case R.id.dialog_right:
			// "Yes" opens registration with a Bundle whose from_tag is set to
			// "SelectEntryActivity".
			ViewsUtils.preventViewMultipleClick(v, false);
			dialog.dismiss();
			Bundle registerBundle = new Bundle();
			registerBundle.putString("from_tag", "SelectEntryActivity");
			ActivityUtil.jump(this, RegisterPhoneActivity.class, registerBundle, 0, 100);
			break;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideSoftInputView();
		return false;
	}

	/**
	 * Sends the mobile and typed code to user/verify. On failure it shows the server's msg, or the
	 * generic network toast when there is no error body, and re-arms next. On a 200 reply it
	 * parses resp into VerifyCode. When isAvailable() is false, loginVcode runs; when it is true,
	 * the dialog offers registration.
	 */
	public void httpRequestVerifiCation(String mobile, String verifyCode) {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", mobile);
			jsonObject.put("verifyCode", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.doPost(this, "/api/v2/user/verify", jsonObject,
				new JsonHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onCancel() {
						super.onCancel();
					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						super.onProgress(bytesWritten, totalSize);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// With no JSON error body there is no msg to read, so the generic toast is
						// shown.
						if (errorResponse == null) {
							DialogUtil
									.showDisCoverNetToast(FindPasswordVerificationCodeActivity.this);
						} else {
							try {
								DialogUtil
										.showDisCoverNetToast(
												FindPasswordVerificationCodeActivity.this,
												errorResponse.getString("msg"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// Re-armed after every failure so the user can retry the code.
						ViewsUtils.preventViewMultipleClick(next_but_Two, true);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						// A success with any other status, or a resp that parses to null, does
						// nothing, and next is not re-armed on this path.
						if (statusCode == HttpStatus.SC_OK) {
							try {
								String responseStr = response.getString("resp");
								VerifyCode verify = JsonUtils.fromJson(
										responseStr, VerifyCode.class);
								if (verify != null) {
									if (!verify.isAvailable()) {
										loginVcode();
									} else {
										dialog_conent
												.setText("您还不是“约碰”的用户,是否现在注册?");
										dialog_lift.setText("否");
										dialog_right.setText("是");

										dialog.setCancelable(false);
										dialog.setCanceledOnTouchOutside(false);
										// This check keeps the dialog from being shown after the
										// user has already left the screen.
										if (!isFinishing()) {
											dialog.show();
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * 请求验证码
	 * 
	 * @param mobile
	 */
	private void httpVerifiCation(String mobile) {

		// Only asks the server to send the SMS; a successful reply is ignored, and a failure shows
		// the server msg or the generic network toast.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.doPost(this, "/api/v2/user/smscode", jsonObject,
				new JsonHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onCancel() {
						super.onCancel();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						if (errorResponse == null) {
							DialogUtil
									.showDisCoverNetToast(FindPasswordVerificationCodeActivity.this);
						} else {
							try {
								DialogUtil
										.showDisCoverNetToast(
												FindPasswordVerificationCodeActivity.this,
												errorResponse.getString("msg"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);

					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						super.onProgress(bytesWritten, totalSize);
					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}
				});
	}

	/**
	 * 提交求助
	 */
	private void getSeekHelpHttp() {
		// A 200 reply and a failure that carries a JSON body both show the same thank-you toast;
		// only a failure without a body shows the generic network toast.
		JSONObject json = new JSONObject();
		try {
			json.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.doPost(this, "/api/v2/fasthelp", json,
				new JsonHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onCancel() {
						super.onCancel();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						if (errorResponse == null) {
							DialogUtil
									.showDisCoverNetToast(FindPasswordVerificationCodeActivity.this);
						} else {
							DialogUtil.showDisCoverNetToast(
									FindPasswordVerificationCodeActivity.this,
									"我们会尽快核实并处理,谢谢");
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if (statusCode == HttpStatus.SC_OK) {
							DialogUtil.showDisCoverNetToast(
									FindPasswordVerificationCodeActivity.this,
									"我们会尽快核实并处理,谢谢");

						}
					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						super.onProgress(bytesWritten, totalSize);
					}
				});
	}

	/**
	 * 验证码登录
	 */
	private void loginVcode() {
		// Logs in with the same mobile and verifyCode just accepted by user/verify. On a 200
		// reply, resp is parsed into LoginUser and passed to YPApplication.saveUserInfo, and
		// "@prisatro" is saved under "server". Then either LoginAsyncTask runs or
		// ResetPasswordActivity opens directly, and both paths pass mobile and verifyCode.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", mobile);
			jsonObject.put("verifyCode", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.doPost(this, "/api/v2/user/login/vcode", jsonObject,
				new JsonHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onCancel() {
						super.onCancel();
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						super.onProgress(bytesWritten, totalSize);

					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						if (errorResponse == null) {
							DialogUtil
									.showDisCoverNetToast(FindPasswordVerificationCodeActivity.this);
						} else {
							try {
								DialogUtil
										.showDisCoverNetToast(
												FindPasswordVerificationCodeActivity.this,
												errorResponse.getString("msg"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						ViewsUtils
								.preventViewMultipleClick(next_but_Two, true);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if (statusCode == HttpStatus.SC_OK) {
							try {
								String resp = response.getString("resp");
								LoginUser loginUser = JsonUtils.fromJson(resp,
										LoginUser.class);
								if (loginUser != null) {
									YPApplication.getInstance().saveUserInfo(
											FindPasswordVerificationCodeActivity.this,
											loginUser);
									SharedprefUtil.save(FindPasswordVerificationCodeActivity.this,
											"server","@prisatro");
									// With no service to log in through, the jump happens at once;
									// otherwise it happens in LoginAsyncTask.onPostExecute after
									// that login.
									if (YpSettings.xxservice != null) {
										LoginAsyncTask loginAsyncTask = new LoginAsyncTask();
										loginAsyncTask.execute();
									} else {
										Bundle bundle = new Bundle();
										bundle.putString("mobile", mobile);
										bundle.putString("verifyCode", verifyCode);
										ActivityUtil.jump(FindPasswordVerificationCodeActivity.this, ResetPasswordActivity.class,
												bundle, 0, 100);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Re-arms the dialog's yes button, which guards itself when clicked.
						ViewsUtils
								.preventViewMultipleClick(dialog_right, true);
					}
				});
	}

	/**
	 * Runs the post-login steps off the main thread, then opens ResetPasswordActivity from
	 * onPostExecute on the main thread. It relies on YPApplication.loginUser holding the user just
	 * logged in, and on YpSettings.xxservice being non-null, which loginVcode checks before
	 * starting it.
	 */
	public class LoginAsyncTask extends AsyncTask<Void, Integer, String> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(Void... params) {
			// Alias registration is wrapped so that a failure there is only printed and the
			// remaining steps still run.
			try {
				PushAgent mPushAgent = PushAgent.getInstance(FindPasswordVerificationCodeActivity.this);
				mPushAgent.addAlias("" + YPApplication.loginUser.getUserId(), "prisatro");
			} catch (Exception e) {
				e.printStackTrace();
			}

			TalkingDataAppCpa.onLogin(""+ YPApplication.loginUser.getUserId()); // 根据用户账号ID设置此值

			SharedprefUtil.save(ContextUtil.getContext(),
					"account", ""+YPApplication.loginUser.getUserId());
			SharedprefUtil.save(ContextUtil.getContext(),
					"password", YPApplication.loginUser.getAuthToken());

			// Kept in fields so connectionStatusChanged can save the same values once the
			// connection reports in; the service receives the token only after SHA.encodeByMD5 has
			// been applied to it.
			mAccount = YPApplication.loginUser.getUserId() + "";
			mPassword = YPApplication.loginUser.getAuthToken();
			SharedprefUtil.save(ContextUtil.getContext(),
                    "mjd",mAccount+"@prisatro");
			// 登录Smack服务器
			YpSettings.xxservice.Login(mAccount,
					SHA.encodeByMD5(mPassword));

			// The result is unused; onPostExecute needs only the activity's mobile and verifyCode.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {

			// The jump runs after doInBackground returns, whatever the service login did.
			Bundle bundle = new Bundle();
			bundle.putString("mobile", mobile);
			bundle.putString("verifyCode", verifyCode);
			ActivityUtil.jump(FindPasswordVerificationCodeActivity.this, ResetPasswordActivity.class,
					bundle, 0, 100);
		}
	}

	@Override
	public void ReceiveNewMsg(ChatDto dto) {

	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		// State 0 saves the account, the token, and the account with "@prisatro" appended. State
		// -1 sets all three to empty strings. Any other state leaves them as they are.
		if (connectedState == 0) {
			SharedprefUtil.save(FindPasswordVerificationCodeActivity.this, "account", mAccount);
			SharedprefUtil.save(FindPasswordVerificationCodeActivity.this, "password", mPassword);
			SharedprefUtil.save(FindPasswordVerificationCodeActivity.this, "mjd", mAccount+"@prisatro");
		} else if (connectedState == -1) {
			SharedprefUtil.save(FindPasswordVerificationCodeActivity.this, "account", "");
			SharedprefUtil.save(FindPasswordVerificationCodeActivity.this, "password", "");
			SharedprefUtil.save(FindPasswordVerificationCodeActivity.this, "mjd","");
		}

	}

	@Override
	public void ListenSendStatus(int send_status, String packetId) {

	}

}
