/*
 * Requests daily face-rating candidates with a GET to /api/v2/facerating/candidates/dailly,
 * passing location, user id and a row count from a DaillyFaceratingCandidatesBean. The bean must
 * be supplied through parameter() before enqueue() runs, and the reply type is
 * DaillyFaceratingCandidatesRespBean.
 */
package cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class DaillyFaceratingCandidatesService extends HttpService {

	private DaillyFaceratingCandidatesBean candidatesBean;

	public DaillyFaceratingCandidatesService(Context context) {
		super(context);
	}

	/**
	 * userId 用户id
	 */

	@Override
	public void enqueue() {
		OutDataClass = DaillyFaceratingCandidatesRespBean.class;
		HashMap<String, Object> dailyMatchBeanHashMap = new HashMap<String, Object>();

		// All four query values are added unconditionally, so zero or null values go to
		// OKHttpUtils as they are.
		dailyMatchBeanHashMap.put("lat", candidatesBean.getLat());
		dailyMatchBeanHashMap.put("lng", candidatesBean.getLng());
		dailyMatchBeanHashMap.put("userId", candidatesBean.getUserId());
		dailyMatchBeanHashMap.put("rows", candidatesBean.getRows());
		callWrap = OKHttpUtils.get(context,  "/api/v2/facerating/candidates/dailly?", dailyMatchBeanHashMap, okHttpListener);

	}

	@Override
	public void parameter(ParameterBean iBean) {
		this.candidatesBean = (DaillyFaceratingCandidatesBean) iBean;

	}
}
