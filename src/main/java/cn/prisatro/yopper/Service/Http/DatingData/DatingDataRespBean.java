/*
 * Reply type for DatingDataService; resp holds the user's dating list as a UserAppointListDto.
 */
package cn.prisatro.yopper.Service.Http.DatingData;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.UserAppointListDto;

public class DatingDataRespBean extends RespBean {
	private UserAppointListDto resp;

	public UserAppointListDto getResp() {
		return resp;
	}

	public void setResp(UserAppointListDto resp) {
		this.resp = resp;
	}

}
