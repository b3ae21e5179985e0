/*
 * Holds the query values for a nearby-users request (coordinates, a time, sex, start and level),
 * each read and written through plain getters and setters.
 */
package cn.prisatro.yopper.Service.Http.UsersNearby;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class UsersNearbyBean extends ParameterBean {
	
	/**
	 * 纬度
	 */
	private double Lat;
	/**
	 * 经度
	 */
	private double Lng;
	
	/**
	 * Like every field here, this is a primitive, so an unset value reads as 0 rather than as
	 * missing, and callers cannot mark a value as absent.
	 */
	private long Time;
	
	private int Sex;
	
	private int Start;
	/**
	 * 查询级别
	 */
	private int level;
	

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}

	public long getTime() {
		return Time;
	}

	public void setTime(long time) {
		Time = time;
	}

	
	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public int getStart() {
		return Start;
	}

	public void setStart(int start) {
		Start = start;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	

}
