/*
 * Requests recommended places with a GET on /api/v2/location/recomended: parameter() stores a
 * RecomendedBean, and enqueue() copies its target user id, seed, coordinates and start into the
 * parameter map and starts the call via OKHttpUtils.get. Calling enqueue() first leaves
 * recomendedBean null, so the first getter throws.
 */
package cn.prisatro.yopper.Service.Http.Recomended;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class RecomendedService extends HttpService{
	private RecomendedBean recomendedBean;
	
	public RecomendedService(Context context) {
		super(context);
	}

	@Override
	public void enqueue()
	{
		OutDataClass = RecomendedRespBean.class;
		HashMap<String,Object> param=new HashMap<String,Object>();
		param.put("targetUserId", recomendedBean.getTargetUserId());
		param.put("seed", recomendedBean.getSeed());
		param.put("lat", recomendedBean.getLat());
		param.put("lng", recomendedBean.getLng());
		param.put("start", recomendedBean.getStart());
		
		String string="/api/v2/location/recomended?";
		callWrap = OKHttpUtils.get( context, string, param, okHttpListener);
	}
	
	@Override
	public void parameter(ParameterBean iBean)
	{
		this.recomendedBean= (RecomendedBean) iBean;
	}
	
	
}
