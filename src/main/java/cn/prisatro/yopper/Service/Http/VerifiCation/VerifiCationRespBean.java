/*
 * Response wrapper whose resp carries a single availability flag for a verification code.
 */
package cn.prisatro.yopper.Service.Http.VerifiCation;

import cn.prisatro.yopper.Service.Http.RespBean;

import java.io.Serializable;

public class VerifiCationRespBean extends RespBean {

	private VerifyCode resp;

	public VerifyCode getResp() {
		return resp;
	}

	public void setResp(VerifyCode resp) {
		this.resp = resp;
	}

	public class VerifyCode implements Serializable {

		private boolean available;

		public boolean isAvailable() {
			return available;
		}

		public void setAvailable(boolean available) {
			this.available = available;
		}
	}

	@Override
	public String toString() {
		// The label reads VerifyRespBean, and resp prints in Object's default form because
		// VerifyCode has no toString.
		return "VerifyRespBean{" +
				"resp=" + resp +
				'}';
	}
}
