/*
 * Runs the phone-and-password sign-in screen. On submit, onClick trims both fields and hands them
 * to setLogin, which sends the mobile and the SHA-1 of the password through UserLoginService. On
 * success it stores the user and the mobile, then logs in to YpSettings.xxservice, starts
 * LoginAsyncTask and jumps to IndexActivity. If the launching intent carries a
 * "ConnectionClosedOnErrorMsg" extra, a blocking dialog is shown first. connectionStatusChanged
 * later saves or clears the credentials that the success path put into mAccount and mPassword.
 */
package cn.prisatro.yopper.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UserLogin.UserLoginBean;
import cn.prisatro.yopper.Service.Http.UserLogin.UserLoginRespBean;
import cn.prisatro.yopper.Service.Http.UserLogin.UserLoginService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.activity.register.RegisterPhoneActivity;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SHA;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.lidroid.xutils.util.LogUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class LoginActivity extends MainFrameActivity implements View.OnClickListener {
	private Button login_yopper_but;
	/**
	 * Set only in the success callback, and only when the chat service exists; until then both are
	 * null when connectionStatusChanged reads them.
	 */
	private String mAccount;// 服务器登录账号
	private String mPassword;// 服务器登录密码
	private EditText password_et;
	private EditText phone_et;

	private TextView forget_password;

	/**
	 * Preference key holding the mobile of the last successful login; initView reads it back to
	 * prefill the phone field.
	 */
	private String login_str = "login_str";
	private String connectiongOnError = "";
	private String connectiongOnErrormsg = "";
	private Dialog net_tokenDialog;
	private Dialog loadingDiaog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.login_activity);
		PushAgent.getInstance(this).onAppStart();

		// A dialog appears only when the extra key is present; an empty message falls back to the
		// fixed text, and any other message is shown as is.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			connectiongOnErrormsg = extras
					.getString("ConnectionClosedOnErrorMsg");
			if (connectiongOnErrormsg != null) {
				if (CheckUtil.isEmpty(connectiongOnErrormsg)) {
					net_tokenDialog = DialogUtil.createHintOperateDialog(
							LoginActivity.this, "", "账号在另外一台设备登录了",
							"", "确定", backCallListener);
				} else {
					net_tokenDialog = DialogUtil.createHintOperateDialog(
							LoginActivity.this, "", connectiongOnErrormsg, "",
							"确定", backCallListener);
				}
				// Touching outside does not close the dialog, so only its button, through
				// backCallListener, dismisses it.
				net_tokenDialog.setCanceledOnTouchOutside(false);
				if(this instanceof Activity&&!isFinishing())
					net_tokenDialog.show();
			}
		}
		initView();
		// Created once and reused by every attempt: onClick shows it and each callback branch
		// dismisses it.
		loadingDiaog = DialogUtil.LoadingDialog(this, null);
		SharedprefUtil.saveBoolean(this, "reconnect", true);
	}
	
	/**
	 * Shared by the start-up dialog and the failure dialog; both buttons dismiss whichever dialog
	 * net_tokenDialog currently references, and do nothing if the activity is finishing.
	 */
	private BackCallListener backCallListener = new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... params) {
			if(!isFinishing())
			net_tokenDialog.dismiss();
		}

		@Override
		public void onCancel(View v, Object... params) {
			if(!isFinishing())
			net_tokenDialog.dismiss();
		}
	};
	private void initView() {
		password_et = (EditText) findViewById(R.id.password_LoginActivity);
		phone_et = (EditText) findViewById(R.id.phone_LoginActivity);
		login_yopper_but = (Button) findViewById(R.id.login_yopper_but);
		forget_password = (TextView) findViewById(R.id.forget_password);

		login_yopper_but.setOnClickListener(this);
		forget_password.setOnClickListener(this);

		// Prefills the mobile saved by the last successful login, or an empty string on first use.
		phone_et.setText(SharedprefUtil.get(this, login_str, ""));
		

		getTvTitle().setText("登录");
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 1000);
				hideSoftInputView();
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("登录");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("登录");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_yopper_but:
			// The button is switched off before validation and switched back on when input is
			// empty or the request ends, so repeated taps cannot send duplicate requests.
			ViewsUtils.preventViewMultipleClick(v, false);
			hideSoftInputView();
			String mobile = phone_et.getText().toString().trim();
			// Holds the plain trimmed text; hashing happens in setLogin.
			String hashedPassword = password_et.getText().toString().trim();

			if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(hashedPassword)) {
				DialogUtil.showDisCoverNetToast(LoginActivity.this,
						"手机号或密码不能为空");
				ViewsUtils.preventViewMultipleClick(v, true);
			} else {
				ViewsUtils.preventViewMultipleClick(v, false);
				if(!isFinishing())
				loadingDiaog.show();
				setLogin(mobile, hashedPassword);
			}

			break;
		case R.id.forget_password:// 忘记密码
			hideSoftInputView();
			ViewsUtils.preventViewMultipleClick(v, 1000);
			Bundle bundle = new Bundle();
			bundle.putString("from_tag", "LoginActivity");
			ActivityUtil.jump(LoginActivity.this,
					RegisterPhoneActivity.class,
					bundle, 0, 100);
			break;

		default:
			break;
		}
	}

	/**
	 * Registers both callbacks before enqueue, so a response cannot arrive before its listener is
	 * in place.
	 */
	private void setLogin(final String mobile, final String hashedPassword) {
		UserLoginBean userLoginBean = new UserLoginBean();
		userLoginBean.setMobile(mobile);
		userLoginBean.setHashedPassword(SHA.encodeSHA1(hashedPassword));
		UserLoginService service = new UserLoginService(LoginActivity.this);
		service.parameter(userLoginBean);
		service.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				UserLoginRespBean mUserLoginRespBean = (UserLoginRespBean) respBean;
				LoginUser mLoginUser = mUserLoginRespBean.getResp();
				// A success response without a user only re-enables the button and hides the
				// loading dialog, leaving the screen open.
				if (mLoginUser != null) {
					YPApplication.getInstance().saveUserInfo(LoginActivity.this, mLoginUser);
					SharedprefUtil.save(LoginActivity.this, login_str, mobile);// 保存登录号码
					SharedprefUtil.save(LoginActivity.this, "server", "@prisatro");

					// Continuing needs the chat service; for example, user id 42 is stored as
					// "42@prisatro" under "account" and "mjd", and the chat login receives the MD5
					// of the auth token, not the token.
					if (YpSettings.xxservice != null) {
						SharedprefUtil.save(LoginActivity.this, "account", YPApplication.loginUser.getUserId() + "@prisatro");
						SharedprefUtil.save(LoginActivity.this, "password", YPApplication.loginUser.getAuthToken());

						mAccount = YPApplication.loginUser.getUserId() + "";
						mPassword = YPApplication.loginUser.getAuthToken();

						SharedprefUtil.save(LoginActivity.this, "mjd", mAccount + "@prisatro");

						YpSettings.xxservice.Login(mAccount,SHA.encodeByMD5(mPassword));
						// Push alias and analytics work runs off the main thread; the jump below
						// does not wait for it.
						LoginAsyncTask mLoginAsyncTask = new LoginAsyncTask();
						mLoginAsyncTask.execute();

						ViewsUtils.preventViewMultipleClick(login_yopper_but, true);
						loadingDiaog.dismiss();
						Bundle bundle = new Bundle();
						ActivityUtil.jump(LoginActivity.this,IndexActivity.class, bundle, 2, 0);
					} else {
						ViewsUtils.preventViewMultipleClick(login_yopper_but, true);
						loadingDiaog.dismiss();
					}
				} else {
					ViewsUtils.preventViewMultipleClick(login_yopper_but, true);
					loadingDiaog.dismiss();
				}
			}
		});
	
		service.callBack(new OnCallBackFailListener() {
			
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				ViewsUtils.preventViewMultipleClick(login_yopper_but, true);
				loadingDiaog.dismiss();
				// An empty message gives the generic network toast; otherwise a modal dialog
				// replaces net_tokenDialog, so backCallListener dismisses this new one.
				String msg =respBean.getMsg();
				if (TextUtils.isEmpty(msg)) {
					DialogUtil.showDisCoverNetToast(LoginActivity.this);
				}else{
					net_tokenDialog = DialogUtil.createHintOperateDialog(
							LoginActivity.this, "", msg,
							"", "确定", backCallListener);
					net_tokenDialog.setCanceledOnTouchOutside(false);
					if(!isFinishing())net_tokenDialog.show();
				}

			}
		});
		service.enqueue();
	
	}

	/**
	 * Reads YPApplication.loginUser, which the success callback has already used before starting
	 * the task; the callbacks besides doInBackground do nothing.
	 */
	public class LoginAsyncTask extends AsyncTask<Void, Integer, String> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected String doInBackground(Void... params) {

			PushAgent mPushAgent = PushAgent.getInstance(LoginActivity.this);

			// 这里加入友盟推送注册
			try {
				mPushAgent.addAlias(YPApplication.loginUser.getUserId() + "",
						"prisatro");
				LogUtils.e("友盟");
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// 这里加入统计
			TalkingDataAppCpa.onLogin(YPApplication.loginUser.getUserId() + "");

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		switch (connectedState) {
		case 0:
			SharedprefUtil.save(this, "account", mAccount);
			SharedprefUtil.save(this, "password", mPassword);
			SharedprefUtil.save(this, "mjd", mAccount+"@prisatro");
			break;
		case -1:
			SharedprefUtil.save(this, "account", "");
			SharedprefUtil.save(this, "password", "");
			SharedprefUtil.save(this, "mjd", "");
			break;
		}

	}

}
