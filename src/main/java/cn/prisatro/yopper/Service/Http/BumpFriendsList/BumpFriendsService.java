/*
 * Fetches a page of bump friends by GET to a fixed path. The Start and Rows values come from the
 * BumpFriendsListBean that parameter() stores, so parameter() must be called before enqueue(). The
 * resulting call is kept in callWrap.
 */
package cn.prisatro.yopper.Service.Http.BumpFriendsList;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class BumpFriendsService extends HttpService {

	private BumpFriendsListBean listBean;

	public BumpFriendsService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {

		OutDataClass = BumpFriendsListRespBean.class;

		HashMap<String, Object> params = new HashMap<String, Object>();

		// These keys are capitalized Start and Rows, unlike the lower-case start and rows used by
		// the bubble requests.
		params.put("Start", listBean.getStart());
		params.put("Rows", listBean.getRows());

		callWrap = OKHttpUtils.get(context, "/api/v2/bump/friends/list?", params, okHttpListener);

	}

	@Override
	public void parameter(ParameterBean iBean) {
		listBean = (BumpFriendsListBean) iBean;
	}
}
