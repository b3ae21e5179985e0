/*
 * Runs the version check as a GET to /api/v2/version with no parameters.
 */
package cn.prisatro.yopper.Service.Http.GainVersionInfo;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

public class GainVersionInfoService extends HttpService {

	public GainVersionInfoService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {

		OutDataClass=GainVersionInfoRespBean.class;
		
		callWrap = OKHttpUtils.get(context, "/api/v2/version", okHttpListener);
		

	}

	/**
	 * This request takes no input bean, so parameter ignores its argument and enqueue does not
	 * need it to be called first.
	 */
	@Override
	public void parameter(ParameterBean iBean) {
		
	}

}
