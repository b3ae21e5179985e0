/*
 * Sends a paged GET for the likes of one bubble. parameter() must run first to store a
 * BubblingBubbleLikesBean, because enqueue() reads it without a null check. enqueue() then sets
 * the expected response class, puts start and rows into the query map, and puts the bubble id into
 * the path. It keeps the call returned by OKHttpUtils.get in callWrap.
 */
package cn.prisatro.yopper.Service.Http.BubblingBubbleLikes;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class BubblingBubbleLikesService extends HttpService {

	public BubblingBubbleLikesService(Context context)
	{
		super(context);
	}

	private BubblingBubbleLikesBean likesBean;
	
	@Override
	public void enqueue() {
		
		OutDataClass = BubblingBubbleLikesRespBean.class;

			HashMap<String, Object> params = new HashMap<String, Object>();

			params.put("start", likesBean.getStart());
			params.put("rows", likesBean.getRows());

			
			
			// The id is part of the path, not the query map, so a null id is sent as the text
			// "null".
			String url = "/api/v2/bubble/"+likesBean.getId()+"/likes?";

			callWrap = OKHttpUtils.get(context, url, params, okHttpListener);
		
	}

	@Override
	public void parameter(ParameterBean iBean) {
		// The cast throws ClassCastException if any other ParameterBean subclass is passed.
		likesBean = (BubblingBubbleLikesBean) iBean;
	}

}
