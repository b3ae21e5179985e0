/*
 * Holds the reply to a dating accept request; DatingRequestService sets this class as the output
 * type, and resp carries the accept result, extra messages, a notify text and a type string.
 */
package cn.prisatro.yopper.Service.Http.DatingAcceptRequest;

import cn.prisatro.yopper.Service.Http.RespBean;

import java.io.Serializable;

public class DatingAcceptRequestRespBean extends RespBean {
	private DatingAcceptDto resp;

	public DatingAcceptDto getResp() {
		return resp;
	}

	public void setResp(DatingAcceptDto resp) {
		this.resp = resp;
	}

	/**
	 * Declared as a non-static inner class, so creating one directly needs an enclosing
	 * DatingAcceptRequestRespBean instance.
	 */
	public class DatingAcceptDto implements Serializable {

		private boolean accept;
		private String[] extraMsg;
		private String notify;
		private String type;

		public boolean isAccept() {
			return accept;
		}

		public void setAccept(boolean accept) {
			this.accept = accept;
		}

		public String[] getExtraMsg() {
			return extraMsg;
		}

		public void setExtraMsg(String[] extraMsg) {
			this.extraMsg = extraMsg;
		}

		public String getNotify() {
			return notify;
		}

		public void setNotify(String notify) {
			this.notify = notify;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

}
