/*
 * Response holder for the nearby bubble request, carrying a BubblingDto; BubblingNearbyService
 * sets it as OutDataClass.
 */
package cn.prisatro.yopper.Service.Http.BubblingNearby;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.BubblingDto;

public class BubblingNearbyRespBean extends RespBean {
	private BubblingDto resp;


	public BubblingDto getResp() {
		return resp;
	}

	public void setResp(BubblingDto resp) {
		this.resp = resp;
	}
	
}
