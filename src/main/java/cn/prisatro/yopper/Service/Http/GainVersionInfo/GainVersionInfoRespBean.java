/*
 * Reply holder for the version check; GainVersionInfoService names this class as OutDataClass, and
 * the VersionChkDTO payload is in resp.
 */
package cn.prisatro.yopper.Service.Http.GainVersionInfo;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.VersionChkDTO;

public class GainVersionInfoRespBean extends RespBean {

	private VersionChkDTO resp;

	public VersionChkDTO getResp() {
		return resp;
	}

	public void setResp(VersionChkDTO resp) {
		this.resp = resp;
	}

	
	
	
}
