/*
 * Sends a PUT that accepts or declines a dating: parameter() must run before enqueue(), which
 * reads the stored bean, puts the accept flag in the body and starts the call through
 * OKHttpUtils.put.
 */
package cn.prisatro.yopper.Service.Http.DatingAcceptRequest;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class DatingRequestService extends HttpService {
	private DatingAcceptRequestBean requestBean;

	public DatingRequestService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		OutDataClass = DatingAcceptRequestRespBean.class;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("accept", requestBean.isAccept());

		// For dating id 42 the path becomes /api/v2/activity/dating/42/accept.
		String string = "/api/v2/activity/dating/" + requestBean.getDatingId()
				+ "/accept";
		callWrap = OKHttpUtils.put(context, string, param, okHttpListener);
	}

	@Override
	public void parameter(ParameterBean iBean) {
		this.requestBean = (DatingAcceptRequestBean) iBean;
	}

}
