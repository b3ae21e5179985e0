/*
 * Holds the response payload of the bubble-likes request as a BubblingPraiseDto, alongside what
 * RespBean carries; BubblingBubbleLikesService sets this class as its OutDataClass.
 */
package cn.prisatro.yopper.Service.Http.BubblingBubbleLikes;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.BubblingPraiseDto;

public class BubblingBubbleLikesRespBean extends RespBean {
	private BubblingPraiseDto resp;


	public BubblingPraiseDto getResp() {
		return resp;
	}

	public void setResp(BubblingPraiseDto resp) {
		this.resp = resp;
	}
	
}
