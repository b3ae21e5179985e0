/*
 * Holds the BumpPoll object carried in the resp field of a bump-poll reply, beside RespBean's own
 * fields.
 */
package cn.prisatro.yopper.Service.Http.BumpPoll;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.BumpPoll;

public class BumpPollRespBean extends RespBean {
	   
	private BumpPoll resp;

	public BumpPoll getResp() {
		return resp;
	}

	public void setResp(BumpPoll resp) {
		this.resp = resp;
	}
}
