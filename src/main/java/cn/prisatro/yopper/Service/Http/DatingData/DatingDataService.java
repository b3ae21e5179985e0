/*
 * Fetches a user's dating list with a GET: parameter() must be called before enqueue(), which
 * reads the stored bean, fills the parameter map and starts the call through OKHttpUtils.get,
 * keeping its handle in callWrap.
 */
package cn.prisatro.yopper.Service.Http.DatingData;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class DatingDataService extends HttpService {
	private DatingDataBean datingDataBean;

	public DatingDataService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		OutDataClass = DatingDataRespBean.class;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("IsHistory", datingDataBean.isHistory());
		param.put("Start", datingDataBean.getStart());
		param.put("Rows", datingDataBean.getRows());

		// For user 7 this gives /api/v2/user/7/dating?, and the parameter names keep the
		// capitalised spelling set above.
		String string = "/api/v2/user/" + datingDataBean.getUserId()
				+ "/dating?";
		callWrap = OKHttpUtils.get(context, string, param, okHttpListener);
	}

	@Override
	public void parameter(ParameterBean iBean) {
		this.datingDataBean = (DatingDataBean) iBean;
	}

}
