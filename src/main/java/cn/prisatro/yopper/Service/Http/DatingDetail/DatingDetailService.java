/*
 * Fetches one appointment by its id with a GET request and sends the caller's longitude and
 * latitude as query parameters. parameter must receive a DatingDetailBean before enqueue runs;
 * otherwise detailBean is still null when enqueue reads it.
 */
package cn.prisatro.yopper.Service.Http.DatingDetail;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class DatingDetailService extends HttpService {
	private DatingDetailBean detailBean;

	public DatingDetailService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {

		OutDataClass = DatingDetailRespBean.class;

		HashMap<String, Object> params = new HashMap<>();

		params.put("Lng", detailBean.getLng());
		params.put("Lat", detailBean.getLat());

		// The id is joined into the path, so an id of 42 gives /api/v2/appointments/42?.
		String url = "/api/v2/appointments/" + detailBean.getDatingId() + "?";

		callWrap = OKHttpUtils.get(context, url, params, okHttpListener);
	}

	@Override
	public void parameter(ParameterBean iBean) {
		detailBean = ((DatingDetailBean) iBean);
	}

}
