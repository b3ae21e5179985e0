/*
 * Response wrapper that adds, on top of RespBean, a resp field carrying the VideoDetailDto of a
 * video-detail request.
 */
package cn.prisatro.yopper.Service.Http.VedioDetail;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.VideoDetailDto;

public class VedioDetailRespBean extends RespBean{
	
	private VideoDetailDto resp;

	public VideoDetailDto getResp() {
		return resp;
	}

	public void setResp(VideoDetailDto resp) {
		this.resp = resp;
	}

}
