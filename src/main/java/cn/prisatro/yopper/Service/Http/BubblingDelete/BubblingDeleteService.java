/*
 * Sends a DELETE for a single bubble with no query parameters, taking the id from the
 * BubblingDeleteBean that parameter() stores. enqueue() depends on that call coming first and
 * keeps the resulting call in callWrap.
 */
package cn.prisatro.yopper.Service.Http.BubblingDelete;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

public class BubblingDeleteService extends HttpService {
	
	private BubblingDeleteBean deleteBean;
	

	public BubblingDeleteService(Context context) {
		super(context);
	}
	@Override
	public void enqueue() {
		OutDataClass = BubblingDeleteRespBean.class;
		
		// No "?" is added here because this request builds no parameter map.
		String url = "/api/v2/bubble/"+deleteBean.getBubblingId();

		callWrap = OKHttpUtils.delete(context, url, okHttpListener);

	}

	@Override
	public void parameter(ParameterBean iBean) {
		deleteBean = (BubblingDeleteBean)iBean;
	}
}
