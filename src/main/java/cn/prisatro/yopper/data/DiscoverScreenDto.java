/*
 * Pairs a user id with an int screen value as one row of the xUtils table DiscoverScreenDto,
 * extending EntityBase.
 */
package cn.prisatro.yopper.data;

import cn.prisatro.yopper.smack.entity.EntityBase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "DiscoverScreenDto")			//表名
public class DiscoverScreenDto extends EntityBase {
	/**
	 * The field is capitalised, so setUserId assigns it without this because the parameter differs
	 * only in case.
	 */
	@Column(column = "UserId")
	private int UserId;
	@Column(column = "screen")
	private int screen;

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getScreen() {
		return screen;
	}

	public void setScreen(int screen) {
		this.screen = screen;
	}

	@Override
	public String toString() {
		// The printed label reads DiscoverDto rather than the class name.
		return "DiscoverDto [UserId=" + UserId
				+ ", screen=" + screen + "]";
	}
}
