package cn.prisatro.yopper.Service.Http.ApointValidJoin;

import java.io.Serializable;

public class AppointMentsValidJoinData implements Serializable{

	private boolean join;

	public boolean isJoin() {
		return join;
	}

	public void setJoin(boolean join) {
		this.join = join;
	}
	
}
