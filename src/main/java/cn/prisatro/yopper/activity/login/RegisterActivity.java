/*
 * Starts registration either by phone number or through Weibo, WeChat or QQ sign-in. For a phone
 * number, the code checks it, requests an SMS code and opens the verification screen. For a
 * provider, the SDK callback feeds login3RD, which posts the credentials to the server. An
 * "InvalidAccount" reply leads to a provider nickname lookup and then the info-entry screen; any
 * other reply stores the session and starts IM login, whose TIMCallBack results
 * (onSuccess/onError) land back here. isLogining stops a second provider authorization from
 * starting while one is pending, and loadingDiaog is shared by every network flow.
 */
package cn.prisatro.yopper.activity.login;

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
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.activity.base.SimpleWebViewActivity;
import cn.prisatro.yopper.activity.register.RegisterVerificationCodeActivity;
import cn.prisatro.yopper.activity.register.RegisterWriteInfoActivity;
import cn.prisatro.yopper.api.HttpFactory;
import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.entity.ApiResp;
import cn.prisatro.yopper.entity.Login3rdReqEntity;
import cn.prisatro.yopper.entity.Login3rdRespEntity;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.entity.SmsEntity;
import cn.prisatro.yopper.entity.exception.ErrorHanding;
import cn.prisatro.yopper.im.OfflinePushUtils;
import cn.prisatro.yopper.im.PushUtil;
import cn.prisatro.yopper.im.imEvent.GroupEvent;
import cn.prisatro.yopper.im.imEvent.MessageEvent;
import cn.prisatro.yopper.im.imbusiness.LoginBusiness;
import cn.prisatro.yopper.tencent.TencentShareUtil;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.AppUtil;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.CommonObservable;
import cn.prisatro.yopper.utils.CommonObserver;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SchedulersCompat;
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
import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.TIMCallBack;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 登陆界面
 */
public class RegisterActivity extends MainFrameActivity implements View.OnClickListener, View.OnTouchListener,TIMCallBack{

    private LinearLayout login_info_layout;
    private EditText login_phone_et;
    private ImageView login_phone_et_empty_iv;
    private Button login_next_but;
    private TextView protocol_specification_but;
    private ImageView login_weibo_iv, login_wechat_iv, login_qq_iv;

    /**
     * Weibo token kept from AuthListener; getWeiboUserInfoName builds UsersAPI from it, so Weibo
     * authorization must finish before that lookup runs.
     */
    public Oauth2AccessToken mAccessToken;
    /**
     * Preference key under which saveUserInfoGoIndex stores the current mobile value.
     */
    private String login_str = "login_str";

	/**
	 * Kept current by the text watcher and re-read from the field on Next; the third-party path
	 * also saves whatever value it holds at that moment.
	 */
	private String mobile;

    /**
     * Raw QQ authorization reply, kept so getQQUserInfo can hand its openid and token back to the
     * SDK before fetching the profile.
     */
    private JSONObject QQjsonResponse;
    /**
     * True while a Weibo, WeChat or QQ authorization is in flight; it is cleared by each provider
     * callback, by a failed WeChat start and by onResume.
     */
    private boolean isLogining = false;
    /**
     * Created in onCreate and rebuilt on each Next click; result callbacks dismiss it, and on a
     * successful sign-in it stays up until the IM login result arrives.
     */
    private Dialog loadingDiaog;

    /**
     * Run by weiXinObserver once the WeChat result is published; it reads code and openId from the
     * static WeixinUtils.weiXin_sendAuth holder. The code is passed as the token too, and login3RD
     * uses the code as the token for vendor 1 anyway.
     */
    private Runnable weiXinRunnable = new Runnable() {
		
		@Override
		public void run() {
			isLogining = false;
			//登录微信
			login3RD(1,
					WeixinUtils.weiXin_sendAuth.code,
					WeixinUtils.weiXin_sendAuth.openId,
					WeixinUtils.weiXin_sendAuth.code);
		}
	};
	/**
	 * Added to CommonObservable on each WeChat click and removed in onDestroy.
	 */
	private CommonObserver.WeiXinObserver weiXinObserver = new CommonObserver.WeiXinObserver(weiXinRunnable);

    private Dialog loginImErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_register);

        // Reports app start to the push SDK before the views are built.
        PushAgent.getInstance(this).onAppStart();
        initView();
        
        // Built here so login3RD can show it on third-party paths even if Next was never pressed.
        loadingDiaog = DialogUtil.LoadingDialog(RegisterActivity.this,null);
        
    }

    // 初始化视图
    private void initView() {
    	 
    	 login_info_layout = (LinearLayout) findViewById(R.id.login_info_layout);
         login_phone_et = (EditText) findViewById(R.id.login_phone_et);
         login_phone_et_empty_iv = (ImageView) findViewById(R.id.login_phone_et_empty_iv);
         login_next_but = (Button) findViewById(R.id.login_next_but);
         protocol_specification_but = (TextView) findViewById(R.id.protocol_specification_but);
         login_weibo_iv = (ImageView) findViewById(R.id.login_weibo_iv);
         login_wechat_iv = (ImageView) findViewById(R.id.login_wechat_iv);
         login_qq_iv = (ImageView) findViewById(R.id.login_qq_iv);
    	
        getTvTitle().setText(getString(R.string.register_phone_register));
        // The back button is throttled to one tap per 1500 ms and hides the keyboard before
        // finishing.
        getGoBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewsUtils.preventViewMultipleClick(v, 1500);
                hideSoftInputView();
                finish();
            }
        });
        
        // beforeTextChanged first stores the old text, then onTextChanged overwrites it with the
        // new text. afterTextChanged therefore sees the new trimmed value. For example, typing "1"
        // into an empty field gives "", then "1", so the clear icon appears and Next is enabled.
        login_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mobile = s.toString().trim();
                } else {
                    mobile = "";
                }
            }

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
            public void afterTextChanged(Editable ss) {
                if (!TextUtils.isEmpty(mobile)) {
                    login_phone_et_empty_iv.setVisibility(View.VISIBLE);
                } else {
                    login_phone_et_empty_iv.setVisibility(View.GONE);
                }
                setNextButtonStyle();
            }

        });
        
        // 设置自动获取
        mobile = login_phone_et.getText().toString().trim();
        // Shows the clear icon for text already in the field, since the watcher only fires on
        // later edits.
        if (!TextUtils.isEmpty(mobile)) {
            login_phone_et_empty_iv.setVisibility(View.VISIBLE);
        }

        // Tapping the background area both clicks and touches it, and either one hides the
        // keyboard.
        login_info_layout.setOnClickListener(this);
        login_info_layout.setOnTouchListener(this);
        login_phone_et_empty_iv.setOnClickListener(this);
        login_next_but.setOnClickListener(this);
        protocol_specification_but.setOnClickListener(this);
        login_weibo_iv.setOnClickListener(this);
        login_wechat_iv.setOnClickListener(this);
        login_qq_iv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_info_layout:
                hideSoftInputView();
                break;
            case R.id.login_phone_et_empty_iv:
                // Clearing the field fires the watcher, which hides the clear icon and disables
                // Next.
                login_phone_et.setText("");
                break;
            case R.id.login_next_but:
                ViewsUtils.preventViewMultipleClick(v, 1000);
                hideSoftInputView();
                // The number is re-read from the field, and both the empty check and the format
                // check must pass before any network call.
                mobile = login_phone_et.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    DialogUtil.showDisCoverNetToast(this, "请输入手机号码");
                    return;
                }
                if (!CheckUtil.isCellPhone(mobile)) {
                    DialogUtil.showDisCoverNetToast(this, "手机号码不正确");
                    return;
                }
                // A new loading dialog replaces the field each time and is shown only while the
                // activity is not finishing; the request callbacks dismiss that newest instance.
                if(register_control) {
                    if(!isFinishing()){
                        loadingDiaog = DialogUtil.LoadingDialog(RegisterActivity.this,null);
                        loadingDiaog.show();
                    }
                    enqueueGainVerifinCodeService(mobile);
                }

                break;
            case R.id.protocol_specification_but:
                hideSoftInputView();
                ViewsUtils.preventViewMultipleClick(v, 1000);
                // Opens the user agreement in the web view screen with its title bar visible.
                Bundle bd = new Bundle();
                bd.putString("BUNDLE_KEY_WEB_URL",
                        "agreement");
                bd.putString("BUNDLE_KEY_WEB_TITLE",
                        "用户协议");
                {// 配置webview属性
                    // 配置是否显示title
                    bd.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE",
                            false);
                }
                ActivityUtil.jump(RegisterActivity.this,
                        SimpleWebViewActivity.class, bd,
                        0, 100);
                break;
            case R.id.login_weibo_iv:
            	//登录微博
				if (!isLogining) {
					// Builds the Weibo auth config from the app key, redirect URL and requested
					// scopes. The handler is kept in a field because onActivityResult must forward
					// the SSO result to it.
					AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
							"https://api.weibo.com/oauth2/default.html",
							"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
					ssoHandler = new SsoHandler(RegisterActivity.this, authInfo);
					ssoHandler.authorize(new AuthListener());
					isLogining = true;
				}
                break;
            case R.id.login_wechat_iv:
            	//登录微信
				if (!isLogining) {
					try {
						// The observer is registered before the WeChat login starts so the result
						// reaches weiXinRunnable. If WeChat is unusable or an exception is thrown,
						// isLogining stays false so the user can retry.
						if(WeixinUtils.isWeixinAvailable()) {
							
							CommonObservable.getInstance().addObserver(weiXinObserver);
							
							WeixinUtils.WeixinLogin(RegisterActivity.this);
							
							isLogining = true;
						} else {
							isLogining = false;
							DialogUtil.showTopToast(this,"您没有安装微信或者微信版本过低");
						}
					} catch (Exception e) {
						e.printStackTrace();
						isLogining = false;
					}
				}
                break;
            case R.id.login_qq_iv:
            	//qq
				if (!isLogining) {
					// The QQ result comes back through onActivityResult into LoginiUiListener.
					TencentShareUtil.loginToQQ(RegisterActivity.this,LoginiUiListener);
					isLogining = true;
				}
                break;
            default:
                break;
        }
    }

	/**
	 * Receives the Weibo authorization outcome, and every branch clears ssoHandler. On a valid
	 * session, the uid is used as openId and the access token as token, with an empty code for
	 * vendor 3. Otherwise the "code" entry from the bundle is shown in the failure toast.
	 */
	public class AuthListener implements WeiboAuthListener {
    	
		@Override
		public void onComplete(Bundle values) {
			isLogining = false;
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {

				String uuid = mAccessToken.getUid();
				String token = mAccessToken.getToken();
				login3RD(3, "", uuid, token);
				
			} else {
				// 以下几种情况，您会收到 Code：
				// 1. 当您未在平台上注册的应用程序的包名与签名时；
				// 2. 当您注册的应用程序包名与签名不正确时；
				// 3. 当您在平台上注册的包名和签名与您当前测试的应用的包名和签名不匹配时。
				String code = values.getString("code");
				DialogUtil.showDisCoverNetToast(RegisterActivity.this, "授权失败：" + code);
			}
			
			ssoHandler = null;
		}

		@Override
		public void onCancel() {
			ssoHandler = null;
			isLogining = false;
			DialogUtil.showDisCoverNetToast(RegisterActivity.this, "授权取消");
		}

		@Override
		public void onWeiboException(WeiboException e) {
			ssoHandler = null;
			isLogining = false;
			DialogUtil.showDisCoverNetToast(RegisterActivity.this, "授权失败");
		}
	}
    
    /**
     * Next is enabled exactly when mobile is non-empty; the number is only checked on click.
     */
    private void setNextButtonStyle() {
        if (!TextUtils.isEmpty(mobile)) {
            login_next_but.setEnabled(true);
        } else {
            login_next_but.setEnabled(false);
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the click listener on the same layout still
     * runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideSoftInputView();
        return false;
    }

    /**
     * Gates the SMS request; both request callbacks set it back to true.
     */
    private boolean register_control = true;


    /**
     * Asks the server to send an SMS code to the number. The request runs on the IO scheduler, and
     * handleResult unwraps ApiResp into SmsEntity or turns it into an error. On success, the
     * verification screen opens with the mobile and from_tag 1001. On failure, the message from
     * ErrorHanding is shown, or a generic network toast when it has none.
     */
    public void enqueueGainVerifinCodeService(final String mobile) {

		Subscription subscription = HttpFactory.getHttpApi().smsregister(mobile)
				.compose(SchedulersCompat.<ApiResp<SmsEntity>>applyIoSchedulers())
				.compose(RxResultHelper.<SmsEntity>handleResult())
				.subscribe(new Action1<SmsEntity>() {
					@Override
					public void call(SmsEntity smsEntity) {

						register_control = true;
						loadingDiaog.dismiss();
						MobclickAgent.onEvent(RegisterActivity.this, "btn_reg_mobile_next");
						Bundle dd = new Bundle();
						dd.putString("mobile", mobile);
						dd.putInt("from_tag", 1001);
						AppUtils.jump(RegisterActivity.this,
								RegisterVerificationCodeActivity.class, dd);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

						register_control = true;
						loadingDiaog.dismiss();
						ApiResp apiResp = ErrorHanding.handle(throwable);
						if (apiResp != null && !TextUtils.isEmpty(apiResp.getMsg())) {
							DialogUtil.showDisCoverNetToast(RegisterActivity.this, apiResp.getMsg());
						} else {
							DialogUtil.showDisCoverNetToast(RegisterActivity.this);
						}
					}
				});
        // Hands the subscription to the base activity.
        addSubscrebe(subscription);


    }

	/**
	 * Signs in with provider credentials; vendor is 1 for WeChat, 2 for QQ and 3 for Weibo. WeChat
	 * needs only a code, while the others need both openId and token. A missing value shows a
	 * toast and returns before the dialog is shown. For vendor 1 the code is also sent as the
	 * token.
	 */
	private void login3RD(int vendor, String code, String openId, String token) {
		if(vendor==1) {
			if(CheckUtil.isEmpty(code)) {
				DialogUtil.showDisCoverNetToast(RegisterActivity.this, "登录出现异常，请重试");
				return;
			}
		}else {
			if(CheckUtil.isEmpty(openId)||CheckUtil.isEmpty(token)) {
				DialogUtil.showDisCoverNetToast(RegisterActivity.this, "登录出现异常，请重试");
				return;
			}
		}
		
		loadingDiaog.show();
		Login3rdReqEntity  login3RdReqEntity = new Login3rdReqEntity();
		// vendor 第三方登陆标识 1、微信 2、QQ 3、微博
		login3RdReqEntity.setVendor(vendor);

		login3RdReqEntity.setCode(code);
		login3RdReqEntity.setOpenId(openId);
		if(vendor == 1){
			login3RdReqEntity.setToken(code);
		} else {
			login3RdReqEntity.setToken(token);
		}

		Subscription subscription = HttpFactory.getHttpApi().login3d(login3RdReqEntity)
				.compose(SchedulersCompat.<ApiResp<Login3rdRespEntity>>applyIoSchedulers())
				.compose(RxResultHelper.<Login3rdRespEntity>handleResult())
				.subscribe(new Action1<Login3rdRespEntity>() {
					@Override
					public void call(Login3rdRespEntity login3rdDto) {
						if(login3rdDto!=null){
							Logger.e(login3rdDto.toString());
							// An "InvalidAccount" error code means no account is linked yet. The
							// flow then fetches the provider nickname using the openId and token
							// from the server reply, and each lookup ends at the info-entry
							// screen.
							if(!TextUtils.isEmpty(login3rdDto.getErrorCode())
									&&login3rdDto.getErrorCode().equals("InvalidAccount")){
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
                                // Any other non-null reply is a signed-in user. The session is
                                // stored and IM login starts, and the loading dialog stays up
                                // until onSuccess or onError.
                                LoginUser loginUser = new LoginUser();
                                loginUser.setUserId(login3rdDto.getUserId());
                                loginUser.setAuthToken(login3rdDto.getAuthToken());
                                loginUser.setExpiration(login3rdDto.getExpiration());
                                loginUser.setUserSig(login3rdDto.getUserSig());
                                loginUser.setRefreshToken(login3rdDto.getRefreshToken());
								saveUserInfoGoIndex(loginUser);
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// The raw throwable message is shown directly, and the generic toast
						// appears only when that message is empty.
						LogUtils.e("" + throwable.getMessage());
						String msg = throwable.getMessage();
						loadingDiaog.dismiss();
						if(!TextUtils.isEmpty(msg)){
							DialogUtil.showDisCoverNetToast(RegisterActivity.this, msg);
						}else {
							DialogUtil.showDisCoverNetToast(RegisterActivity.this);
						}
					}
				});
		addSubscrebe(subscription);


	}
	
	/**
	 * Fetches the WeChat profile with an OKHttp GET to the URL built from the token and openId.
	 * Both success and failure dismiss the dialog and open the info-entry screen. The nickname
	 * stays "" when the reply is not JSON or lacks "nickname".
	 */
	private void getWeiXinUserInfoName(final String code, final String openId, final String token) {
		String url = WeixinUtils.getUserInfoURL(token, openId);

		HttpBase mHttpBase = new OKHttp();
		LoadListener loadListener = new LoadListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(Object result) {

			}

			@Override
			public void onFail(Object result) {
				loadingDiaog.dismiss();
				jump(1, code, openId, token, "");
			}

			@Override
			public void onSuccess(Object result) {

				loadingDiaog.dismiss();

				String nickName = "";
				try {
					JSONObject JsonObject = new JSONObject(result.toString());
					nickName = JsonObject.getString("nickname");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				jump(1, code, openId, token, nickName);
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
		};

		mHttpBase.get(url,loadListener);

	}

	/**
	 * Long.parseLong throws NumberFormatException if openId is not numeric. The lookup relies on
	 * mAccessToken from the earlier AuthListener callback. An empty response only dismisses the
	 * dialog and does not navigate.
	 */
	private void getWeiboUserInfoName(final String openId, final String token) {
		long uid = Long.parseLong(openId);
        UsersAPI usersAPI = new UsersAPI(RegisterActivity.this,SinaWeiBoUtil.app_id, mAccessToken);
		
		usersAPI.show(uid, new RequestListener() {
			@Override
			public void onComplete(String response) {

				loadingDiaog.dismiss();

				if (!TextUtils.isEmpty(response)) {
					// 调用 User#parse 将JSON串解析成User对象
					User user = User.parse(response);
					if (user != null) {
					    jump(3, "", openId, token, user.screen_name);
					} else {
						jump(3, "", openId, token, "");
					}
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				loadingDiaog.dismiss();

				jump(3, "", openId, token, "");
			}
		});
	}
	
	/**
	 * Opens the info-entry screen for a provider sign-up. mobile and verifyCode are empty because
	 * no phone verification took place, and nickname may be "".
	 */
	private void jump(int vendor, String code, String openId, String token, String nickname) {
		Bundle de = new Bundle();
		de.putString("mobile", "");
		de.putString("verifyCode", "");
		de.putInt("vendor", vendor);
		de.putString("openId",openId);
		de.putString("code", code);
		de.putString("token", token);
		de.putString("nickname", nickname);
		ActivityUtil.jump(RegisterActivity.this,
				RegisterWriteInfoActivity.class, de,
				0, 100);
	}
    /**
     * Stores the refresh-token expiration and the LoginUser singleton, and saves the current
     * mobile under login_str. It then logs into IM with this activity as the callback, so
     * onSuccess or onError follows.
     */
    private void saveUserInfoGoIndex(LoginUser dto) {
		AppUtil.setRefreshTokenExpiration(RegisterActivity.this, dto.getExpiration());
		LoginUser.getInstance();
		LoginUser.setLoginUser(dto);
		SharedprefUtil.save(RegisterActivity.this, login_str, mobile);

        LoginBusiness.loginIm(dto.getUserId()+"",dto.getUserSig(),this);
	}

    /**
     * IM login failed. Code 6208 shows the kicked-out message, and every other code shows the
     * generic login error. The dialog is shown only while the activity is not finishing.
     */
    @Override
    public void onError(int i, String s) {
        loadingDiaog.dismiss();
        Logger.e("i="+i);
        Logger.e("s="+s);
        String msg;
        switch (i){
            case 6208:
                msg = getString(R.string.kick_logout);
                break;
            default:
                msg = getString(R.string.login_error);
                break;
        }

        loginImErrorDialog = DialogUtil.createHintOperateDialog(RegisterActivity.this, "", msg, "", "确定", loginIMErrorbackCallListener);
        if (!isFinishing()){
            loginImErrorDialog.show();
        }
    }

    /**
     * Both buttons of the IM error dialog only close it; the user stays on this screen.
     */
    private BackCallListener loginIMErrorbackCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View v, Object... t) {
            if (!isFinishing()){
                loginImErrorDialog.dismiss();
            }

        }

        @Override
        public void onCancel(View v, Object... t) {
            if (!isFinishing()){
                loginImErrorDialog.dismiss();
            }
        }
    };

    /**
     * IM login succeeded. Push alias binding runs in the background, IM singletons and offline
     * push are set up, and then the index screen opens.
     */
    @Override
    public void onSuccess() {
        loadingDiaog.dismiss();

        AddAliasAsyncTask addAliasAsyncTask = new AddAliasAsyncTask();
        addAliasAsyncTask.execute();
        Logger.e("登录成功");
        PushUtil.getInstance();
        MessageEvent.getInstance();
        GroupEvent.getInstance().init();

        OfflinePushUtils.initPush(this);

        ActivityUtil.jump(RegisterActivity.this, IndexActivity.class,
                new Bundle(),  2,0);

    }

    /**
     * Removes and then re-adds the user id alias of type "prisatro", so the user ends up bound
     * once. Push exceptions are caught so the TalkingData login event still fires, and all of this
     * runs off the main thread.
     */
    public class AddAliasAsyncTask extends AsyncTask<Void,Integer,String>{
        @Override
        protected String doInBackground(Void... voids) {
            PushAgent mPushAgent = PushAgent.getInstance(RegisterActivity.this);
            //友盟别名绑定
            try {
                mPushAgent.removeAlias(LoginUser.getInstance().getUserId() + "", "prisatro");
                mPushAgent.addAlias(LoginUser.getInstance().getUserId() + "", "prisatro");
            }catch (Exception e){
                e.printStackTrace();
            }
            TalkingDataAppCpa.onLogin(LoginUser.getInstance().getUserId() + "");
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }


    /**
    * 腾讯自带的登录回调监听
    */
    public IUiListener LoginiUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // A null response or an empty JSON object counts as failure. If "access_token" or
            // "openid" is missing, getString throws, the empty catch swallows it, and no login is
            // attempted.
            isLogining = false;
            if (response == null) {
                DialogUtil.showDisCoverNetToast(RegisterActivity.this, "QQ授权登录失败");
                return;
            }
            QQjsonResponse = (JSONObject) response;
            if (QQjsonResponse != null && QQjsonResponse.length() == 0) {
                DialogUtil.showDisCoverNetToast(RegisterActivity.this, "QQ授权登录失败");
                return;
            }
            try {
                String token = QQjsonResponse.getString("access_token");
                String openId = QQjsonResponse.getString("openid");
                login3RD(2, "", openId, token);
            } catch (Exception e) {

            }
        }

        @Override
        public void onError(UiError uiError) {
            isLogining = false;
        }

        @Override
        public void onCancel() {
            isLogining = false;
        }
    };

    private void getQQUserInfo(final String openId, final String token) {
        // Restores the SDK's openid and token from the stored authorization reply, so this only
        // works after a QQ authorization in this same activity instance.
        TencentShareUtil.initOpenidAndToken(QQjsonResponse);
        TencentShareUtil.updateUserInfo(RegisterActivity.this, new IUiListener() {

            // Profile success or error both open the info-entry screen, with nickname "" when it
            // is absent; a cancel only dismisses the dialog.
            @Override
            public void onComplete(Object response) {
                loadingDiaog.dismiss();
                String nickname = "";
                if (response != null) {
                    JSONObject JsonObject = (JSONObject) response;
                    if (JsonObject.has("nickname")) {
                        try {
                            nickname = JsonObject.getString("nickname");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                jump(2, "", openId, token, nickname);
            }

            @Override
            public void onError(UiError uiError) {
                loadingDiaog.dismiss();
                jump(2, "", openId, token, "");
            }

            @Override
            public void onCancel() {
                loadingDiaog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录回调的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, LoginiUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (ssoHandler != null) {
        	ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the WeChat observer so a late WeChat result does not run weiXinRunnable
        // against a destroyed activity.
        CommonObservable.getInstance().deleteObserver(weiXinObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a provider app without a callback would leave the flag set, so
        // resetting it here lets the user retry.
        isLogining = false;
        // Page tracking started here is ended in onPause under the same page name.
        MobclickAgent.onPageStart("使用手机号码注册页面");

        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("使用手机号码注册页面");

        MobclickAgent.onPause(this);
    }
  //新浪微博 SSO 授权
  		SsoHandler ssoHandler;
}
