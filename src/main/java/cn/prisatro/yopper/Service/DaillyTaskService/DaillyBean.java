/*
 * Row of the DaillyBean table, mapped by xUtils annotations, holding a user id, a long time value,
 * a tag, a boolean state flag and a string payload, with a plain getter and setter for each.
 */
package cn.prisatro.yopper.Service.DaillyTaskService;

import cn.prisatro.yopper.data.EntityBase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "DaillyBean")
public class DaillyBean  extends EntityBase {

	@Column(column = "userID")
	private int userID;
	
	@Column(column = "Time")
	private long Time;
	
	@Column(column = "tag")
	private String tag;

	@Column(column = "isState")
	private boolean isState = false;

	@Column(column = "data")
	private String data = "";

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public long getTime() {
		return Time;
	}

	public void setTime(long time) {
		Time = time;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isState() {
		return isState;
	}

	public void setState(boolean state) {
		isState = state;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
