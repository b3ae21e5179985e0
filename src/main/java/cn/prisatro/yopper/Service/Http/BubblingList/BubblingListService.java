/*
 * Requests a page of bubbles around a point for one user by GET. parameter() stores a
 * BubblingListBean, and enqueue() reads it later, so the order of the two calls matters. enqueue()
 * sets the response class and copies Lng, Lat, rows, start and r into the query map. It then adds
 * the time, encoded by ISO8601.encodeGB, and userId, and keeps the call in callWrap.
 */
package cn.prisatro.yopper.Service.Http.BubblingList;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;
import cn.prisatro.yopper.utils.ISO8601;

import java.util.HashMap;

public class BubblingListService extends HttpService {

	public BubblingListService(Context context) {
		super(context);
	}

	private BubblingListBean nearbyBean;

	@Override
	public void enqueue() {
		
		OutDataClass = BubblingListRespBean.class;

			HashMap<String, Object> params = new HashMap<String, Object>();

			// Key case is significant: Lng and Lat are capitalized, while rows, start, r, time and
			// userId are not.
			params.put("Lng", nearbyBean.getLng());
			params.put("Lat", nearbyBean.getLat());
			params.put("rows", nearbyBean.getRows());
			params.put("start", nearbyBean.getStart());
			params.put("r", nearbyBean.getR());

			// The time is sent as the string returned by encodeGB, not as the raw value from
			// getTime().
			String time = ISO8601.encodeGB(nearbyBean.getTime());

			params.put("time", time);
			params.put("userId", nearbyBean.getUserId());

			String url = "/api/v2/bubble/list?";

			callWrap = OKHttpUtils.get(context, url, params, okHttpListener);
			
	}

	@Override
	public void parameter(ParameterBean iBean) {
		nearbyBean = (BubblingListBean) iBean;
	}

}
