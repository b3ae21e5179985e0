/*
 * Fetches the daily match for a user with a GET once parameter() has stored a DaillyMatchBean;
 * enqueue() then builds the URL and starts the call.
 */
package cn.prisatro.yopper.Service.Http.DaillyMatch;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class DaillyMatchService extends HttpService {

	private DaillyMatchBean matchBean;

	public DaillyMatchService(Context context) {
		super(context);
	}

	/**
	 * userId 用户id
	 */
	@Override
	public void enqueue() {
		OutDataClass = DaillyMatchRespBean.class;
		HashMap<String, Object> dailyMatchBeanHashMap = new HashMap<String, Object>();

		dailyMatchBeanHashMap.put("targetUserId", matchBean.getTargetUserId());
		// The user id goes into the path and only targetUserId into the query map; for userId 42
		// the path is /api/v2/user/42/dailly_match?.
		String url="/api/v2/user/"+matchBean.getUserId()+"/dailly_match?";
		callWrap = OKHttpUtils.get(context,  url, dailyMatchBeanHashMap, okHttpListener);

	}

	@Override
	public void parameter(ParameterBean iBean) {
		this.matchBean = (DaillyMatchBean) iBean;
	}
}
