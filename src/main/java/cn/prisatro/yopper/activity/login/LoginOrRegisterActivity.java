/*
 * Runs one phone-number screen in two modes picked by the "from_page" extra: 0 logs in with mobile
 * and password, any other value starts phone registration; WeChat, QQ and Weibo sign-in buttons
 * sit beside both. Text watchers mirror the fields into mobile and password and enable the button,
 * which calls setLogin or enqueueGainVerifinCodeService. The three third-party flows all reach
 * login3RD: an "InvalidAccount" reply leads to a nickname lookup and a jump to
 * RegisterWriteInfoActivity, any other reply builds a LoginUser for saveUserInfoGoIndex. The
 * loading dialog and the login_control/register_control flags are shared by the click handler and
 * the network callbacks.
 */
package cn.prisatro.yopper.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import cn.prisatro.yopper.Service.Http.Login3rd.Login3rdBean;
import cn.prisatro.yopper.Service.Http.Login3rd.Login3rdDto;
import cn.prisatro.yopper.Service.Http.Login3rd.Login3rdLogicService;
import cn.prisatro.yopper.Service.Http.Login3rd.Login3rdRespBean;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UserLogin.UserLoginBean;
import cn.prisatro.yopper.Service.Http.UserLogin.UserLoginRespBean;
import cn.prisatro.yopper.Service.Http.UserLogin.UserLoginService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.activity.base.SimpleWebViewActivity;
import cn.prisatro.yopper.activity.register.RegisterVerificationCodeActivity;
import cn.prisatro.yopper.activity.register.RegisterWriteInfoActivity;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.tencent.TencentShareUtil;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.CommonObservable;
import cn.prisatro.yopper.utils.CommonObserver;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SHA;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.weibo.SinaWeiBoUtil;
import cn.prisatro.yopper.weibo.User;
import cn.prisatro.yopper.weibo.UsersAPI;
import cn.prisatro.yopper.wxapi.WeixinUtils;

import com.andbase.tractor.http.HttpBase;
import com.andbase.tractor.http.OKHttp;
import com.andbase.tractor.listener.LoadListener;
import com.lidroid.xutils.util.LogUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录注册页面
 *
 */
public class LoginOrRegisterActivity extends MainFrameActivity implements
		View.OnClickListener, View.OnTouchListener {
	/**
	 * SharedPreferences key for the last mobile that logged in; read to prefill the phone field in
	 * login mode and written in saveUserInfoGoIndex.
	 */
	private String login_str = "login_str";

	private String connectiongOnError = "";//网络断开登陆提示框
	/**
	 * Text of the "ConnectionClosedOnErrorMsg" extra; when empty, onCreate shows a default message
	 * instead.
	 */
	private String connectiongOnErrormsg="";

	private EditText login_phone_et;
	private ImageView login_phone_et_empty_iv;//手机号码后的清除按钮

	private RelativeLayout login_password_layout;//密码框的布局
	private EditText login_password_et;
	private ImageView login_password_et_empty_iv;//密码后的清除按钮

	private Button login_next_but;//下一步按钮

	private TextView login_verification_code_login;//使用验证码登录
	private LinearLayout login_info_layout;//点击其他地方，隐藏输入法

	//条款
	private LinearLayout protocol_specification_layout;
	private TextView protocol_specification_but;
	/**
	 * Trimmed copies of the field texts, kept current by the watchers and re-read in onClick right
	 * before a request is sent.
	 */
	private String mobile;
	private String password;

	/**
	 * Reused for the onCreate hint and for login failure messages; each new dialog overwrites the
	 * previous reference.
	 */
	private Dialog net_tokenDialog;

	/**
	 * Set on each Weibo click and required by onActivityResult to pass the result on; AuthListener
	 * sets it back to null on every outcome.
	 */
	SsoHandler ssoHandler;

	/**
	 * Filled by AuthListener.onComplete and later used by getWeiboUserInfoName, so the Weibo
	 * lookup only works after a Weibo authorization in this activity.
	 */
	public Oauth2AccessToken mAccessToken;

	/**
	 * Run by weiXinObserver when the WeChat result is published; it reads the static
	 * WeixinUtils.weiXin_sendAuth and passes the code both as code and as token, with vendor 1.
	 */
	private Runnable weiXinRunnable=new Runnable() {
		@Override
		public void run() {
			login3RD(1, WeixinUtils.weiXin_sendAuth.code, WeixinUtils.weiXin_sendAuth.openId, WeixinUtils.weiXin_sendAuth.code);
		}
	};
	/**
	 * Added to CommonObservable on the WeChat click and removed in onDestroy.
	 */
	private CommonObserver.WeiXinObserver weiXinObserver=new CommonObserver.WeiXinObserver(weiXinRunnable);

	private ImageView login_weibo_iv;
	private ImageView login_wechat_iv;
	private ImageView login_qq_iv;

	/**
	 * Value 1 additionally adds "from_tag" 1001 when opening the code screen; other non-zero
	 * values register without a tag.
	 */
	private int frompage = 0;//0 从-》登录，其他 普通注册

	/**
	 * Created in onCreate after initView; the registration path replaces it with a fresh instance
	 * before each code request.
	 */
	private Dialog loadingDiaog;

	/**
	 * Each flag is cleared when its request starts and set back to true in that request's
	 * callbacks, so a second tap during a request sends nothing.
	 */
	private boolean register_control = true;//防止多次点击
	private boolean login_control=true;//防止多次点击

	/**
	 * Both buttons only dismiss net_tokenDialog, skipping the dismiss while the activity is
	 * finishing.
	 */
	private BackCallListener backCallListener=new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... args) {
			if (!LoginOrRegisterActivity.this.isFinishing()) {
				net_tokenDialog.dismiss();
			}
		}

		@Override
		public void onCancel(View v, Object... args) {
			if(!LoginOrRegisterActivity.this.isFinishing()){
				net_tokenDialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.login_activity);
		PushAgent.getInstance(this).onAppStart();
		// Starting this activity needs extras on the Intent; a missing "from_page" key reads as 0,
		// which means login mode.
		Bundle bundle = getIntent().getExtras();
		frompage = bundle.getInt("from_page");
		// The extra is present when the session was dropped; the hint dialog cannot be closed by
		// touching outside and is shown only while the activity is not finishing.
		if(bundle.containsKey("ConnectionClosedOnErrorMsg")){
			connectiongOnErrormsg=bundle.getString("ConnectionClosedOnErrorMsg");
			if(connectiongOnError!=null){
				if(CheckUtil.isEmpty(connectiongOnErrormsg)){
					net_tokenDialog = DialogUtil.createHintOperateDialog(this, "", "账号在另外一台设备登录了", "", "确定", backCallListener);
				}else{
					net_tokenDialog = DialogUtil.createHintOperateDialog(this, "", connectiongOnErrormsg, "", "确定", backCallListener);
				}
				net_tokenDialog.setCanceledOnTouchOutside(false);
				if(this instanceof Activity){
					if(!isFinishing()){
						net_tokenDialog.show();
					}
				}
			}
		}
		// initView runs before the loading dialog exists, so view setup must not touch
		// loadingDiaog.
		initView();
		loadingDiaog = DialogUtil.LoadingDialog(this, null);
	}

	private void initView() {
		login_info_layout = (LinearLayout) findViewById(R.id.login_info_layout);
		login_phone_et = (EditText) findViewById(R.id.login_phone_et);
		login_phone_et_empty_iv = (ImageView) findViewById(R.id.login_phone_et_empty_iv);

		login_password_layout = (RelativeLayout) findViewById(R.id.login_password_layout);
		login_password_et = (EditText) findViewById(R.id.login_password_et);
		login_password_et_empty_iv = (ImageView) findViewById(R.id.login_password_et_empty_iv);

		login_next_but = (Button) findViewById(R.id.login_next_but);

		login_verification_code_login = (TextView) findViewById(R.id.login_verification_code_login);
		protocol_specification_layout = (LinearLayout) findViewById(R.id.protocol_specification_layout);
		protocol_specification_but = (TextView) findViewById(R.id.protocol_specification_but);

		//三个第三方登录
		login_weibo_iv = (ImageView) findViewById(R.id.login_weibo_iv);
		login_wechat_iv = (ImageView) findViewById(R.id.login_wechat_iv);
		login_qq_iv = (ImageView) findViewById(R.id.login_qq_iv);
		// Login mode shows the password row and prefills the last mobile. The prefill runs before
		// the phone watcher is attached, so mobile is set directly here and setNextButtonStyle is
		// not called for it.
		if (frompage == 0) {
			getTvTitle().setText(getString(R.string.login_phone));
			login_next_but.setText("登录");
			login_password_layout.setVisibility(View.VISIBLE);
			login_verification_code_login.setVisibility(View.VISIBLE);
			protocol_specification_layout.setVisibility(View.GONE);
			mobile = SharedprefUtil.get(this, login_str,"");
			login_phone_et.setText(mobile);
			// beforeTextChanged sees the old text and onTextChanged the new one; afterTextChanged
			// depends on password already holding the new trimmed value to toggle the clear icon
			// and the button.
			login_password_et.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
					if (!TextUtils.isEmpty(s)) {
						password = s.toString().trim();
					} else {
						password = "";
					}
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
					if (!TextUtils.isEmpty(s)) {
						password = s.toString().trim();
					} else {
						password = "";
					}
				}
				@Override
				public void afterTextChanged(Editable s) {
					if (!TextUtils.isEmpty(password)) {
						login_password_et_empty_iv.setVisibility(View.VISIBLE);
					} else {
						login_password_et_empty_iv.setVisibility(View.GONE);
					}
					setNextButtonStyle();
				}
			});
		} else {
			getTvTitle().setText(getString(R.string.register_phone_register));
			login_password_layout.setVisibility(View.GONE);
			login_verification_code_login.setVisibility(View.GONE);
			protocol_specification_layout.setVisibility(View.VISIBLE);
			login_next_but.setText("下一步");
		}

		// Back closes the keyboard and the screen; repeated taps within 1500 ms are ignored.
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 1500);
				hideSoftInputView();
				finish();
			}
		});


		// Attached in both modes, using the same pattern as the password watcher, so the button
		// state follows the phone text in login and registration.
		login_phone_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				if (!TextUtils.isEmpty(s)) {
					mobile = s.toString().trim();
				} else {
					mobile = "";
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if (!TextUtils.isEmpty(s)) {
					mobile = s.toString().trim();
				} else {
					mobile = "";
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(mobile)) {
					login_phone_et_empty_iv.setVisibility(View.VISIBLE);
				} else {
					login_phone_et_empty_iv.setVisibility(View.GONE);
				}
				setNextButtonStyle();
			}
		});

		// This layout gets both listeners; onTouch returns false, so the click still arrives and
		// both hide the keyboard.
		login_info_layout.setOnClickListener(this);
		login_info_layout.setOnTouchListener(this);
		login_phone_et_empty_iv.setOnClickListener(this);
		login_password_et_empty_iv.setOnClickListener(this);
		login_next_but.setOnClickListener(this);
		login_verification_code_login.setOnClickListener(this);
		protocol_specification_but.setOnClickListener(this);
		login_weibo_iv.setOnClickListener(this);
		login_wechat_iv.setOnClickListener(this);
		login_qq_iv.setOnClickListener(this);
	}

	/**
	 * 统一点击事件
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_info_layout:
				hideSoftInputView();
				break;
			case R.id.login_phone_et_empty_iv:
				login_phone_et.setText("");
				break;
			case R.id.login_password_et_empty_iv:
				login_password_et.setText("");
				break;
			// Login mode needs both fields non-empty and then relies on login_control;
			// registration needs a non-empty number that CheckUtil.isCellPhone accepts before
			// requesting a code. The registration analytics event is logged before the number
			// format is checked.
			case R.id.login_next_but:
				hideSoftInputView();
				mobile = login_phone_et.getText().toString().trim();
				if (frompage == 0) {
					password = login_password_et.getText().toString().trim();
					if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
						DialogUtil.showDisCoverNetToast(this, "手机号码或密码有误");
					} else {
						if (login_control) {
							if (!isFinishing()) {
								loadingDiaog.show();
							}
							login_control = false;
							setLogin(mobile,password);
						}
					}
				} else {
					if (TextUtils.isEmpty(mobile)) {
						DialogUtil.showDisCoverNetToast(this, "请输入手机号码");
					} else {
						MobclickAgent.onEvent(LoginOrRegisterActivity.this, "btn_reg_mobile");
						if (!CheckUtil.isCellPhone(mobile)) {
							DialogUtil.showDisCoverNetToast(this, "手机号码不正确");
						} else {
							if (register_control) {
								if (!isFinishing()) {
									loadingDiaog = DialogUtil.LoadingDialog(this, null);
									loadingDiaog.show();
								}
								register_control = false;
								enqueueGainVerifinCodeService(mobile);
							}
						}
					}
				}
				break;
			// Opens the code screen with an empty mobile and "from_tag" 1000, unlike the 1001 tag
			// used after a registration code request.
			case R.id.login_verification_code_login://使用验证登录
				hideSoftInputView();
				ViewsUtils.preventViewMultipleClick(v, 1000);
				Bundle bundle = new Bundle();
				bundle.putString("mobile", "");
				bundle.putInt("from_tag", 1000);
				ActivityUtil.jump(this, RegisterVerificationCodeActivity.class,
						bundle, 0, 100);
				break;
			// Opens the agreement page in SimpleWebViewActivity with the title bar shown; taps
			// within 1000 ms are ignored.
			case R.id.protocol_specification_but://服务协议
				hideSoftInputView();
				ViewsUtils.preventViewMultipleClick(v, 1000);
				Bundle bd = new Bundle();
				bd.putString("BUNDLE_KEY_WEB_URL", "agreement");
				bd.putString("BUNDLE_KEY_WEB_TITLE", "用户协议");
				bd.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);
				ActivityUtil.jump(LoginOrRegisterActivity.this,
						SimpleWebViewActivity.class, bd, 0, 100);
				break;
			case R.id.login_weibo_iv://微博
				// A new SsoHandler is made per tap; the result comes back through
				// onActivityResult, then authorizeCallBack, then AuthListener.
				AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
						"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
				ssoHandler = new SsoHandler(this, authInfo);
				ssoHandler.authorize(new AuthListener());
				break;
			case R.id.login_wechat_iv://微信
				try {
					// The observer is registered before WeChat is launched so the result can reach
					// weiXinRunnable; any exception here is only printed.
					if (WeixinUtils.isWeixinAvailable()) {
						CommonObservable.getInstance().addObserver(weiXinObserver);
						WeixinUtils.WeixinLogin(LoginOrRegisterActivity.this);
					} else {
						DialogUtil.showTopToast(LoginOrRegisterActivity.this, "您没有安装微信或者微信版本过低");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.login_qq_iv://qq
				// The QQ result is delivered through onActivityResult to LoginiUiListener.
				TencentShareUtil.loginToQQ(this,LoginiUiListener);
				break;
			default:
				break;
		}
	}

	/**
	 * 设置下一步按钮样式
	 */
	private void setNextButtonStyle() {
		// Login mode needs a mobile and a trimmed password of at least 6 characters: "12345" keeps
		// the button disabled, "123456" enables it. Registration only needs a non-empty mobile.
		if (frompage == 0) {
			if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password) && password.length() >= 6) {
				login_next_but.setEnabled(true);
			} else {
				login_next_but.setEnabled(false);
			}
		} else {
			if (!TextUtils.isEmpty(mobile)) {
				login_next_but.setEnabled(true);
			} else {
				login_next_but.setEnabled(false);
			}
		}
	}

	/**
	 * 登录获取token
	 * @param mobile
	 * @param password
	 */
	private void setLogin(String mobile, final String password) {
		// The password is sent only as its SHA.encodeSHA1 hash. A success with a user hands off to
		// saveUserInfoGoIndex, which resets login_control; a success without one resets it here.
		UserLoginBean userLoginBean = new UserLoginBean();
		userLoginBean.setMobile(mobile);
		userLoginBean.setHashedPassword(SHA.encodeSHA1(password));
		UserLoginService userLoginService = new UserLoginService(this);
		userLoginService.parameter(userLoginBean);
		userLoginService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				UserLoginRespBean iBean = (UserLoginRespBean) respBean;
				LoginUser loginUser = iBean.getResp();
				if (loginUser != null) {
					saveUserInfoGoIndex(loginUser);
				}else{
					login_control=true;
					loadingDiaog.dismiss();
				}
			}
		});
		// On failure the flag is reset and the dialog closed; an empty server message gives the
		// generic network toast, any other message gets a dialog that stays until a button is
		// pressed.
		userLoginService.callBack(new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				login_control=true;
				loadingDiaog.dismiss();
				String msg = respBean.getMsg();
				if (TextUtils.isEmpty(msg)) {
					DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this);
				} else {
					net_tokenDialog = DialogUtil.createHintOperateDialog(LoginOrRegisterActivity.this, "", msg, "", "确定", backCallListener);
					net_tokenDialog.setCanceledOnTouchOutside(false);
					if(!LoginOrRegisterActivity.this.isFinishing()){
						net_tokenDialog.show();
					}
				}
			}
		});
		userLoginService.enqueue();
	}

	/**
	 * 验证码获取
	 * @param mobile
	 */
	public void enqueueGainVerifinCodeService(final String mobile) {
		// Requests an SMS code for the number. On success the number is passed on to
		// RegisterVerificationCodeActivity, tagged 1001 only when frompage is 1; on failure the
		// server message is toasted, or the generic network toast when it is empty.
		GainVerifiCodeBean gainVerifiCodeBean = new GainVerifiCodeBean();
		gainVerifiCodeBean.setMobile(mobile);
		GainVerifiCodeService gainVerifiCodeService = new GainVerifiCodeService(
				this);
		gainVerifiCodeService.parameter(gainVerifiCodeBean);
		gainVerifiCodeService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				register_control = true;
				loadingDiaog.dismiss();
				Bundle de = new Bundle();
				de.putString("mobile", mobile);
				if (frompage == 1) {
					de.putInt("from_tag", 1001);
				}
				ActivityUtil.jump(LoginOrRegisterActivity.this, RegisterVerificationCodeActivity.class, de, 0, 100);
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				register_control = true;
				loadingDiaog.dismiss();
				String msg = respBean.getMsg();
				if (!TextUtils.isEmpty(msg)) {
					DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this, msg);
				} else {
					DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this);
				}
			}
		});
		gainVerifiCodeService.enqueue();
	}

	/**
	 * 触摸手机、键盘以外的地方，隐藏键盘
	 *
	 * @param v
	 * @param event
	 * @return
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the touch is not consumed and the view's click handling still runs.
		hideSoftInputView();
		return false;
	}

	/**
	 * Vendor 1 comes from WeChat, 2 from QQ and 3 from Weibo. For vendor 1 the token field carries
	 * the code; for the others it carries the token argument. No flag guards this request, only
	 * the loading dialog.
	 */
	private void  login3RD(final int vendor, final String code, final String openId, final String token){
		loadingDiaog.show();
		Login3rdBean login3rdBean =new Login3rdBean();
		login3rdBean.setVendor(vendor);
		login3rdBean.setCode(code);
		login3rdBean.setOpenId(openId);
		if(vendor==1){
			login3rdBean.setToken(code);
		}else{
			login3rdBean.setToken(token);
		}

		Login3rdLogicService login3rdService=new Login3rdLogicService(LoginOrRegisterActivity.this);
		login3rdService.parameter(login3rdBean);
		login3rdService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				Login3rdRespBean login3rdRespBean=(Login3rdRespBean)respBean;
				Login3rdDto login3rdDto = login3rdRespBean.getResp();
				if(login3rdDto!=null){
					LogUtils.e(login3rdDto.toString());
					// "InvalidAccount" means no account is linked yet: the code continues with a
					// nickname lookup and the registration form, using the openId and token
					// returned by the server (plus the original code for WeChat). Any other reply
					// is treated as a login.
					if(!TextUtils.isEmpty(login3rdDto.getErrorCode())&&login3rdDto.getErrorCode().equals("InvalidAccount")){
						switch (vendor) {
							case 1:
								getWeiXinUserInfoName(code, login3rdDto.getOpenId(), login3rdDto.getToken());
								break;
							case 2:
								LogUtils.e("QQz注册");
								getQQUserInfo(login3rdDto.getOpenId(), login3rdDto.getToken());
								break;
							case 3:
								getWeiboUserInfoName(login3rdDto.getOpenId(), login3rdDto.getToken());
								break;
						}
					}else{
						// Copies the session fields from the reply into a LoginUser so third-party
						// logins share the same save path as password logins.
						LoginUser loginUser=new LoginUser();
						loginUser.setUserId(login3rdDto.getUserId());
						loginUser.setAuthToken(login3rdDto.getAuthToken());
						loginUser.setExpiration(login3rdDto.getExpiration());
						loginUser.setRefreshToken(login3rdDto.getRefreshToken());
						saveUserInfoGoIndex(loginUser);
					}
				}
			}
		},new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				LogUtils.e(respBean.toString());
				String msg = respBean.getMsg();
				loadingDiaog.dismiss();
				if (!TextUtils.isEmpty(msg)) {
					DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this, msg);
				} else {
					DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this);
				}
			}
		});
		login3rdService.enqueue();
	}

	/**
	 *
	 * 获取微信用户信息获取用户名
	 * @param code
	 * @param openId
	 * @param token
	 */
	private void getWeiXinUserInfoName(final String code, final String openId, final String token) {
		// Fetches the WeChat profile over OKHttp. A failed request still opens registration with
		// an empty nickname, and a reply without "nickname" leaves it empty after the
		// JSONException is printed.
		String url = WeixinUtils.getUserInfoURL(token, openId);
		HttpBase mHttpBase = new OKHttp();
		mHttpBase.get(url, new LoadListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(Object result) {

			}

			@Override
			public void onFail(Object result) {
				loadingDiaog.dismiss();
				LoginOrRegisterActivity.this.jump(1, code, openId, token, "");
			}

			@Override
			public void onSuccess(Object result) {
				loadingDiaog.dismiss();
				String nickName = "";
				try {
					JSONObject resp_object = new JSONObject(result.toString());
					nickName = resp_object.getString("nickname");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				LoginOrRegisterActivity.this.jump(1, code, openId, token, nickName);
			}

			@Override
			public void onCancel(Object result) {

			}

			@Override
			public void onTimeout(Object result) {

			}

			@Override
			public void onCancelClick() {

			}
		});

	}

	/**
	 * 获取微博用户信息
	 * @param openId
	 * @param token
	 */
	private void getWeiboUserInfoName(final String openId, final String token) {
		// The openId must be a numeric Weibo uid, or parseLong throws. An empty response closes
		// the dialog without opening registration; an unparsable user or a Weibo exception opens
		// it with an empty nickname.
		long uid = Long.parseLong(openId);
		UsersAPI usersAPI = new UsersAPI(this, SinaWeiBoUtil.app_id,mAccessToken);
		usersAPI.show(uid, new RequestListener() {
			@Override
			public void onComplete(String response) {
				loadingDiaog.dismiss();
				if (!TextUtils.isEmpty(response)) {
					User user= User.parse(response);
					if (user != null) {
						LoginOrRegisterActivity.this.jump(3, "", openId, token, user.screen_name);
					}else{
						LoginOrRegisterActivity.this.jump(3, "", openId, token, "");
					}
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				loadingDiaog.dismiss();
				LoginOrRegisterActivity.this.jump(3, "", openId, token, "");
			}
		});
	}

	/**
	 * 去注册界面，完善信息
	 * @param vendor
	 * @param code
	 * @param openId
	 * @param token
	 * @param nickname
	 */
	private void jump(int vendor, String code, String openId, String token, String nickname) {
		// Third-party registration starts without a mobile or verification code; code is empty
		// except for WeChat.
		Bundle de = new Bundle();
		de.putString("mobile", "");
		de.putString("verifyCode", "");
		de.putInt("vendor", vendor);
		de.putString("openId", openId);
		de.putString("code", code);
		de.putString("token", token);
		de.putString("nickname", nickname);
		ActivityUtil.jump(LoginOrRegisterActivity.this, RegisterWriteInfoActivity.class, de, 0, 100);
	}

	/**
	 * 保存用户数据,初始化小信
	 * @param dto
	 */
	private void saveUserInfoGoIndex(LoginUser dto) {
		// Stores the user and the last mobile. Only when YpSettings.xxservice exists does it save
		// the chat credentials (user id plus "@prisatro" and the auth token), log in with the MD5
		// of the token, start LoginAsyncTask and open IndexActivity. Otherwise it only resets the
		// flag and closes the dialog, leaving the user on this screen.
		YPApplication.getInstance().saveUserInfo(LoginOrRegisterActivity.this, dto);
		SharedprefUtil.save(this, login_str, mobile);
		SharedprefUtil.save(LoginOrRegisterActivity.this, "server", "@prisatro");
		if (YpSettings.xxservice != null) {
			// Reads YPApplication.loginUser, so saveUserInfo above must run first.
			SharedprefUtil.save(LoginOrRegisterActivity.this, "account", YPApplication.loginUser.getUserId() + "@prisatro");
			SharedprefUtil.save(LoginOrRegisterActivity.this, "password", YPApplication.loginUser.getAuthToken());
			// mAccount and mPassword are kept for connectionStatusChanged, which re-saves or
			// clears them when the chat connection changes.
			mAccount = YPApplication.loginUser.getUserId() + "";
			mPassword = YPApplication.loginUser.getAuthToken();
			SharedprefUtil.save(LoginOrRegisterActivity.this, "mjd", mAccount + "@prisatro");

			YpSettings.xxservice.Login(mAccount, SHA.encodeByMD5(mPassword));
			LoginAsyncTask loginAsyncTask = new LoginAsyncTask();
			loginAsyncTask.execute();
			loadingDiaog.dismiss();
			login_control=true;
			Class<IndexActivity> c = IndexActivity.class;

			Bundle bundle = new Bundle();
			ActivityUtil.jump(this, c, bundle, 2, 0);
		} else {
			login_control=true;
			loadingDiaog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		cn.prisatro.zxb.xrefreshview.utils.LogUtils.e("ddd-->onActivityResult "+requestCode+" resultCode="+resultCode);
		// QQ 登录的请求码
		if(requestCode==11101||requestCode==10102){
			// Only these two request codes go to the Tencent handler; the Weibo handler, while
			// set, receives every result after the superclass call.
			Tencent.onActivityResultData(requestCode,resultCode,data,LoginiUiListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
		//weibo
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * qq 第三方回调 统一处理
	 */
	public IUiListener LoginiUiListener = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			if (response == null) {
				DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this, "QQ授权登录失败");
			} else {
				QQjsonResponse=(JSONObject) response;
				if (QQjsonResponse.length() == 0) {
					DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this, "QQ授权登录失败");
				} else {
					try {
						String token = QQjsonResponse.getString("access_token");
						String openId = QQjsonResponse.getString("openid");
						login3RD(2, "", openId, token);
					} catch (Exception e) {
					}
				}
			}
		}

		@Override
		public void onError(UiError e) {

		}

		@Override
		public void onCancel() {

		}
	};

	/**
	 * Shared between LoginiUiListener, which fills it, and getQQUserInfo, which hands it to
	 * TencentShareUtil.
	 */
	private JSONObject QQjsonResponse;


	/**
	 * 获取qq 用户信息
	 * @param openId
	 * @param token
	 */
	private void getQQUserInfo(final String openId, final String token) {
		// The stored QQ reply must be loaded into TencentShareUtil before the profile call. An
		// error opens registration with an empty nickname; cancel only closes the dialog.
		TencentShareUtil.initOpenidAndToken(QQjsonResponse);
		TencentShareUtil.updateUserInfo(LoginOrRegisterActivity.this ,new IUiListener() {
			@Override
			public void onComplete(Object response) {
				loadingDiaog.dismiss();
				String nickname="";
				if (response != null) {
					JSONObject JsonObject=(JSONObject)response;
					if(JsonObject.has("nickname")){
						try {
							nickname = JsonObject.getString("nickname");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				LoginOrRegisterActivity.this.jump(2, "", openId, token, nickname);
			}

			@Override
			public void onError(UiError e) {
				loadingDiaog.dismiss();
				LoginOrRegisterActivity.this.jump(2, "", openId, token, "");

			}

			@Override
			public void onCancel() {
				loadingDiaog.dismiss();
			}
		});
	}

	/**
	 * 微博授权监听器
	 *
	 */
	public class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			LogUtils.e("认证完成");
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				String uuid = mAccessToken.getUid();
				String token = mAccessToken.getToken();
				login3RD(3, "", uuid, token);
			} else {
				String code = values.getString("code");
				DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this, "授权失败：" + code);
			}
			ssoHandler = null;
		}

		@Override
		public void onCancel() {
			ssoHandler = null;
			DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this, "授权取消");
		}

		@Override
		public void onWeiboException(WeiboException e) {
			ssoHandler = null;
			DialogUtil.showDisCoverNetToast(LoginOrRegisterActivity.this, "授权失败");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the observer so WeChat results published after this activity is destroyed no
		// longer reach weiXinRunnable.
		CommonObservable.getInstance().deleteObserver(weiXinObserver);
	}
	@Override
	protected void onResume() {
		// Page names follow frompage and must match the ones used in onPause so the start and end
		// of each page visit pair up.
		super.onResume();
		if (frompage == 0) {
			MobclickAgent.onPageStart("登录");
		} else {
			MobclickAgent.onPageStart("使用手机号码注册页面");
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(frompage == 0){
			MobclickAgent.onPageEnd("登录");
		} else {
			MobclickAgent.onPageEnd("使用手机号码注册页面");
		}
		MobclickAgent.onPause(this);
	}

	@Override
	public void connectionStatusChanged(int connectedState,String reason) {
		// 0: 已连接；-1: 未登录
		if (connectedState == 0) {
			SharedprefUtil.save(this, "account", mAccount);
			SharedprefUtil.save(this, "password", mPassword);

			SharedprefUtil.save(LoginOrRegisterActivity.this, "mjd", mAccount+ "@prisatro");
		}else if (connectedState == -1) {
			SharedprefUtil.save(this, "account", "");
			SharedprefUtil.save(this, "password", "");
			SharedprefUtil.save(LoginOrRegisterActivity.this, "mjd","");
		}

	}
	private String mAccount;
	private String mPassword;
	/**
	 * Runs off the UI thread after a chat login: sets the push alias to the user id with alias
	 * type "prisatro", printing any failure, then reports the login to TalkingData. The result is
	 * unused.
	 */
	public class LoginAsyncTask extends
			AsyncTask<Void, Integer, String> {
		@Override
		protected String doInBackground(Void... params) {

			PushAgent mPushAgent = PushAgent.getInstance(LoginOrRegisterActivity.this);
			try {
				mPushAgent.addAlias((YPApplication.loginUser.getUserId()+""), "prisatro");
			} catch (Exception e) {
				e.printStackTrace();
			}
			TalkingDataAppCpa.onLogin((YPApplication.loginUser.getUserId()+""));
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
		}

	}
}
