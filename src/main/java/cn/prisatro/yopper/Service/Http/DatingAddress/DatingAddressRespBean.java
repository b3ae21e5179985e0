/*
 * Reply holder for the nearby-location query; DatingAddressService names this class as its
 * OutDataClass, and the payload is in resp.
 */
package cn.prisatro.yopper.Service.Http.DatingAddress;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.NearPlaceListDto;

public class DatingAddressRespBean extends RespBean{
	
	private NearPlaceListDto resp;

	public NearPlaceListDto getResp() {
		return resp;
	}

	public void setResp(NearPlaceListDto resp) {
		this.resp = resp;
	}

	
	
	

}
