/*
 * Submits user feedback as a POST whose only parameter, text, comes from a FeedBackBean. The bean
 * must be supplied through parameter before enqueue, which sets FeedBackRespBean as the reply type
 * and starts the call.
 */
package cn.prisatro.yopper.Service.Http.FeedBack;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class FeedBackService extends HttpService {

	private FeedBackBean backBean;

	public FeedBackService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {

		OutDataClass = FeedBackRespBean.class;

		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("text", backBean.getText());

		callWrap = OKHttpUtils.post(context, "/api/v2/feedback", params,
				okHttpListener);
	}

	@Override
	public void parameter(ParameterBean iBean) {
		backBean = ((FeedBackBean) iBean);
	}

}
