/*
 * Sends a PUT to /api/v2/user/mobile with the mobile number and verify code read from the bean
 * passed to parameter(), and sets plain RespBean as the response class.
 */
package cn.prisatro.yopper.Service.Http.UserMobileVerifyCode;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class UserMobileVerifyCodeService extends HttpService {

	private UserMobileVerifyCodeBean bean;
	
	public UserMobileVerifyCodeService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		OutDataClass = RespBean.class;
		String url = "/api/v2/user/mobile";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// bean stays null until parameter() has run, so calling enqueue() first throws a
		// NullPointerException here.
		params.put("mobile", bean.getMobile());
		params.put("verifyCode", bean.getVerifyCode());
		callWrap = OKHttpUtils.put(context,url,params,okHttpListener) ;
	}

	@Override
	public void parameter(ParameterBean iBean) {
		this.bean = (UserMobileVerifyCodeBean) iBean;
	}

}
