/*
 * Posts a bump poll to /api/v2/bump/poll, built from a BumpPollBean. Callers hand the bean over
 * through parameter() and then call enqueue(), which flattens it into a map and leaves the pending
 * call in callWrap. Calling enqueue() first dereferences a null bean and throws.
 */
package cn.prisatro.yopper.Service.Http.BumpPoll;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class BumpPollService extends HttpService {

	private BumpPollBean bumpPollBean;

	public BumpPollService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		OutDataClass=BumpPollRespBean.class;
		HashMap<String, Object> bumpPollBeanHashMap = new HashMap<String, Object>();
		bumpPollBeanHashMap.put("sceneId", bumpPollBean.getSceneId());
		
		// The bump event is optional: when it is null the request carries only sceneId, with no
		// bumpEvent key at all.
		BumpPollBean.BumpEvent bumpEvent = bumpPollBean.getBumpEvent();
		if (bumpEvent != null) {
			HashMap<String, Object> bumpEventHashMap = new HashMap<String, Object>();
			bumpEventHashMap.put("timestamp", bumpEvent.getTimestamp());
			bumpEventHashMap.put("lat", bumpEvent.get_latitude());
			bumpEventHashMap.put("lng", bumpEvent.get_longtitude());
			bumpEventHashMap.put("address", bumpEvent.get_Address());

			bumpPollBeanHashMap.put("bumpEvent", bumpEventHashMap);
		}

		callWrap = OKHttpUtils.post(context, "/api/v2/bump/poll",
				bumpPollBeanHashMap, okHttpListener);

	}

	@Override
	public void parameter(ParameterBean iBean) {
		this.bumpPollBean = (BumpPollBean) iBean;

	}

}
