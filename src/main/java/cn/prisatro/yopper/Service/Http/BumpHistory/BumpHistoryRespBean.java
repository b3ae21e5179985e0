/*
 * Response holder for the bump history request, carrying a BumpFriendshistory object;
 * BumpHistoryService sets it as OutDataClass.
 */
package cn.prisatro.yopper.Service.Http.BumpHistory;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.BumpFriendshistory;

public class BumpHistoryRespBean extends RespBean {
	private BumpFriendshistory resp;

	public BumpFriendshistory getResp() {
		return resp;
	}

	public void setResp(BumpFriendshistory resp) {
		this.resp = resp;
	}

}
