/*
 * Wraps the single DailyMatch object returned in the resp field of a daily match reply.
 */
package cn.prisatro.yopper.Service.Http.DaillyMatch;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.DailyMatch;

/**
 * Daily Match Api
 * 
 */
public class DaillyMatchRespBean extends RespBean {
	private DailyMatch resp;

	public DailyMatch getResp() {
		return resp;
	}

	public void setResp(DailyMatch resp) {
		this.resp = resp;
	}
}
