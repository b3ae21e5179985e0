/*
 * GETs a user's video verification detail, reading the user id and the visitor id from the bean
 * passed to parameter(), which must be called before enqueue().
 */
package cn.prisatro.yopper.Service.Http.VedioDetail;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class VedioDetailService extends HttpService {

	private VedioDetailBean detailBean;

	public VedioDetailService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		OutDataClass = VedioDetailRespBean.class;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VisitorId", detailBean.getVisitorId());
		// The user id goes into the path, while VisitorId travels in params rather than in this
		// string.
		String Url = "/api/v2/video/verification/user/"+detailBean.getUserId()+"?";
		callWrap = OKHttpUtils.get(context, Url, params, okHttpListener);

	}

	@Override
	public void parameter(ParameterBean iBean) {
		this.detailBean = (VedioDetailBean) iBean;
	}

}
