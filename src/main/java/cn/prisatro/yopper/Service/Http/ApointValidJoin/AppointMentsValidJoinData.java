/*
 * Request parameter holding one boolean join flag, carried as a ParameterBean.
 */
package cn.prisatro.yopper.Service.Http.ApointValidJoin;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class AppointMentsValidJoinData extends ParameterBean {

	private boolean join;

	public boolean isJoin() {
		return join;
	}

	public void setJoin(boolean join) {
		this.join = join;
	}
	
}
