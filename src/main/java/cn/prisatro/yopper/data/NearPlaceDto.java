/*
 * Describes a place by its NearLoc location, a distance, a bump count and two flags: whether it
 * has a coupon and whether the target user marked it as a favorite.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

public class NearPlaceDto implements Serializable {

	private boolean isTargetUserFavorite;
	private NearLoc loc;
	private boolean hasCoupon;
	private double distance;
	private int bumpCount;

	
	
	/**
	 * For the field isTargetUserFavorite, the getter keeps the full field name and the setter
	 * drops the is prefix.
	 */
	public boolean isTargetUserFavorite() {
		return isTargetUserFavorite;
	}

	public void setTargetUserFavorite(boolean isTargetUserFavorite) {
		this.isTargetUserFavorite = isTargetUserFavorite;
	}

	public NearLoc getLoc() {
		return loc;
	}

	public void setLoc(NearLoc loc) {
		this.loc = loc;
	}

	/**
	 * isHasCoupon keeps the field's full name after the is prefix.
	 */
	public boolean isHasCoupon() {
		return hasCoupon;
	}

	public void setHasCoupon(boolean hasCoupon) {
		this.hasCoupon = hasCoupon;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getBumpCount() {
		return bumpCount;
	}

	public void setBumpCount(int bumpCount) {
		this.bumpCount = bumpCount;
	}

	

}
