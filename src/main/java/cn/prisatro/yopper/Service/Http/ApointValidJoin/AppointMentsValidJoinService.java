/*
 * Sends an HTTP PUT carrying a join flag to one appointment's valid endpoint, taking its input
 * through parameter().
 */
package cn.prisatro.yopper.Service.Http.ApointValidJoin;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class AppointMentsValidJoinService extends HttpService{

	private AppointMentsValidJoinBean joinBean;
	
	public AppointMentsValidJoinService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		// The reply is parsed as a plain RespBean.
		OutDataClass = RespBean.class;
		HashMap<String, Object> map = new HashMap<String, Object>();
		// parameter() must be called before enqueue(), or joinBean is null here.
		map.put("join", joinBean.isJoin());
		// Example: id 42 gives /api/v2/appointments/42/valid.
		String url = "/api/v2/appointments/"+joinBean.getId()+"/valid";

		callWrap = OKHttpUtils.put(context,url, map, okHttpListener);
	}

	@Override
	public void parameter(ParameterBean iBean) {
		// Any ParameterBean that is not an AppointMentsValidJoinBean throws ClassCastException
		// here.
		this.joinBean = (AppointMentsValidJoinBean) iBean;
	}

}
