/*
 * Fetches a page of one user's bump history by GET. The userId, Start and Rows values come from
 * the BumpHistoryBean that parameter() stores, so enqueue() must not run before it. The resulting
 * call is kept in callWrap.
 */
package cn.prisatro.yopper.Service.Http.BumpHistory;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class BumpHistoryService extends HttpService {

	private BumpHistoryBean historyBean;

	public BumpHistoryService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		OutDataClass = BumpHistoryRespBean.class;

		HashMap<String, Object> params = new HashMap<String, Object>();
		// userId keeps a lower-case first letter, while Start and Rows below are capitalized.
		params.put("userId", historyBean.getUserId());
		params.put("Start", historyBean.getStart());
		params.put("Rows", historyBean.getRows());

		callWrap = OKHttpUtils.get(context, "/api/v2/bump/history?", params, okHttpListener);
	}

	@Override
	public void parameter(ParameterBean iBean) {
		historyBean = (BumpHistoryBean) iBean;
	}
}
