/*
 * Carries the id of the bubble to delete; BubblingDeleteService appends it as the last path
 * segment.
 */
package cn.prisatro.yopper.Service.Http.BubblingDelete;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BubblingDeleteBean extends ParameterBean {

	private String bubblingId;

	public String getBubblingId() {
		return bubblingId;
	}

	public void setBubblingId(String bubblingId) {
		this.bubblingId = bubblingId;
	}
	
}
