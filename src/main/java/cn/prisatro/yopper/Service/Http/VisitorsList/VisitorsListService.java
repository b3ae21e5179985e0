/*
 * GETs a user's visitors: the user id from the bean passed to parameter() goes into the path, its
 * start value is sent as the Start parameter, and VisitorsListRespBean is the response class.
 */
package cn.prisatro.yopper.Service.Http.VisitorsList;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class VisitorsListService extends HttpService {

	private VisitorsListBean listBean;

	public VisitorsListService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		OutDataClass = VisitorsListRespBean.class;
		String url = "/api/v2/user/"+listBean.getUserid()+"/visitors?";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Start", listBean.getStart());
		callWrap = OKHttpUtils.get(context,url,params,okHttpListener) ;
	}

	@Override
	public void parameter(ParameterBean iBean) {

		this.listBean = (VisitorsListBean) iBean;
	}

}
