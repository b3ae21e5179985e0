/*
 * Collects nickname, sex and horoscope for a new account and submits them with the mobile, verify
 * code, hashed password and any third-party login fields passed in the extras. A vendor of 0 picks
 * SubitUserInfoService and any other value SubitUser3rdInfoService, while both receive the same
 * SubitUser3rdInfoBean. On success the returned user is saved, login details go to shared
 * preferences, a login starts on YpSettings.xxservice when it exists, and the app jumps to
 * IndexActivity.
 */
package cn.prisatro.yopper.activity.register;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.umeng.analytics.MobclickAgent;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.SubitUserInfo.SubitUserInfoRespBean;
import cn.prisatro.yopper.Service.Http.SubitUserInfo.SubitUserInfoService;
import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.SubmitUser3rdInfo.SubitUser3rdInfoBean;
import cn.prisatro.yopper.Service.Http.SubmitUser3rdInfo.SubitUser3rdInfoRespBean;
import cn.prisatro.yopper.Service.Http.SubmitUser3rdInfo.SubitUser3rdInfoService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SHA;
import cn.prisatro.yopper.utils.SharedprefUtil;

/**
 * 注册: 填写昵称、性别、星座后提交
 */
public class RegisterWriteInfoActivity extends MainFrameActivity implements View.OnClickListener {
	private EditText register_name_et;
	private RadioGroup register_sex_rg;
	private Spinner register_horoscope_sp;
	private Button register_submit_but;
	private Dialog loadingDiaog;
	private String mobile;
	private String verifyCode;
	private String hashedPassword;
	private int vendor;//三方注册时 1 微信 2 QQ 3 微博
	private String openId, token, code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.register_write_info_activity);
		Bundle bundle = getIntent().getExtras();
		mobile = bundle.getString("mobile");
		verifyCode = bundle.getString("verifyCode");
		hashedPassword = bundle.getString("hashedPassword");
		// getInt yields 0 when the extra is absent, which selects the plain registration service.
		vendor = bundle.getInt("vendor");
		openId = bundle.getString("openId");
		token = bundle.getString("token");
		code = bundle.getString("code");
		getTvTitle().setText(R.string.register_write_info);
		register_name_et = (EditText) findViewById(R.id.register_name_et);
		register_sex_rg = (RadioGroup) findViewById(R.id.register_sex_rg);
		register_horoscope_sp = (Spinner) findViewById(R.id.register_horoscope_sp);
		register_submit_but = (Button) findViewById(R.id.register_submit_but);
		// Prefills the nickname from the extras.
		register_name_et.setText(bundle.getString("nickname"));
		register_submit_but.setOnClickListener(this);
		loadingDiaog = DialogUtil.LoadingDialog(this, null);
	}

	@Override
	public void onClick(View v) {
		hideSoftInputView();
		// Trimmed, so a name of only spaces counts as empty.
		String name = register_name_et.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			DialogUtil.showDisCoverNetToast(this, "请填写昵称");
			return;
		}
		// -1 means no radio button is checked.
		if (register_sex_rg.getCheckedRadioButtonId() == -1) {
			DialogUtil.showDisCoverNetToast(this, "请选择性别");
			return;
		}
		MobclickAgent.onEvent(this, "btn_reg_info_submit");
		SubitUser3rdInfoBean bean = new SubitUser3rdInfoBean();
		bean.setVendor(vendor);
		bean.setOpenId(openId);
		bean.setToken(token);
		bean.setCode(code);
		bean.setName(name);
		bean.setMobile(mobile);
		bean.setVerifyCode(verifyCode);
		bean.setHashedPassword(hashedPassword);
		// The male button maps to 1; any other checked button to 2.
		bean.setSex(register_sex_rg.getCheckedRadioButtonId() == R.id.register_sex_male_rb ? 1 : 2);
		// Spinner positions start at zero, so the first entry is sent as 1.
		bean.setHoroscope(register_horoscope_sp.getSelectedItemPosition() + 1);
		// Head and album images are sent empty at registration.
		bean.setHeadImg("");
		bean.setAlbumImg("");
		// Coordinates are sent only when a last GPS fix is available.
		Location location = lastLocation();
		if (location != null) {
			bean.set_latitude(location.getLatitude());
			bean.set_longtitude(location.getLongitude());
		}
		loadingDiaog.show();
		// Only the service class varies with vendor; the bean is the same.
		HttpService service = vendor == 0 ? new SubitUserInfoService(this) : new SubitUser3rdInfoService(this);
		service.parameter(bean);
		service.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				loadingDiaog.dismiss();
				// The response is cast by the same vendor test that picked the service.
				LoginUser loginUser = vendor == 0 ? ((SubitUserInfoRespBean) respBean).getResp()
						: ((SubitUser3rdInfoRespBean) respBean).getResp();
				// A null user only dismisses the dialog and stays on this screen.
				if (loginUser != null) {
					saveUserInfoGoIndex(loginUser);
				}
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				if (TextUtils.isEmpty(respBean.getMsg())) {
					DialogUtil.showDisCoverNetToast(RegisterWriteInfoActivity.this);
				} else {
					DialogUtil.showDisCoverNetToast(RegisterWriteInfoActivity.this, respBean.getMsg());
				}
			}
		});
		service.enqueue();
	}

	private Location lastLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			// Reads only the cached GPS fix without requesting a new one; a SecurityException,
			// such as from a missing location permission, yields null.
			return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			return null;
		}
	}

	private void saveUserInfoGoIndex(LoginUser loginUser) {
		YPApplication.getInstance().saveUserInfo(this, loginUser);
		SharedprefUtil.save(this, "login_str", mobile);
		// server, account and mjd share the "@prisatro" suffix, with the user id as the account
		// name.
		SharedprefUtil.save(this, "server", "@prisatro");
		// The xxservice login and the credentials stored for it are skipped when xxservice is
		// null.
		if (YpSettings.xxservice != null) {
			String account = loginUser.getUserId() + "";
			SharedprefUtil.save(this, "account", account + "@prisatro");
			SharedprefUtil.save(this, "password", loginUser.getAuthToken());
			SharedprefUtil.save(this, "mjd", account + "@prisatro");
			// The auth token is stored as the password and passed through SHA.encodeByMD5 for the
			// login call.
			YpSettings.xxservice.Login(account, SHA.encodeByMD5(loginUser.getAuthToken()));
		}
		ActivityUtil.jump(this, IndexActivity.class, new Bundle(), 2, 0);
	}
}
