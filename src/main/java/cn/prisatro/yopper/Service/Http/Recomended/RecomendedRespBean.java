/*
 * Reply type for RecomendedService; resp holds the NearPlaceDto entries returned for recommended
 * places.
 */
package cn.prisatro.yopper.Service.Http.Recomended;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.NearPlaceDto;

import java.util.List;

public class RecomendedRespBean extends RespBean {
	private List<NearPlaceDto> resp;

	public List<NearPlaceDto> getResp() {
		return resp;
	}

	public void setResp(List<NearPlaceDto> resp) {
		this.resp = resp;
	}
	
}
