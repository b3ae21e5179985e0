/*
 * Carries the dating id and accept flag that DatingRequestService reads to build the accept
 * request's path and body.
 */
package cn.prisatro.yopper.Service.Http.DatingAcceptRequest;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class DatingAcceptRequestBean extends ParameterBean {

	private int datingId;
	private boolean accept;


	public int getDatingId() {
		return datingId;
	}

	public void setDatingId(int datingId) {
		this.datingId = datingId;
	}

	public boolean isAccept() {
		return accept;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}

	
	
}
