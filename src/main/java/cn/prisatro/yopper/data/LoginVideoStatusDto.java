/*
 * Stores a video verification status and a visibility flag as ints in the xUtils table
 * LoginVideoStatusDto, keyed by an id that callers assign.
 */
package cn.prisatro.yopper.data;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "LoginVideoStatusDto")			//表名
public class LoginVideoStatusDto {
	
	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	
	@Column(column = "videoVerificationStatus")
	private int videoVerificationStatus;
	
	/**
	 * isVisible is an int rather than a boolean, and getIsVisible returns the stored number
	 * unchanged.
	 */
	@Column(column = "isVisible")
	private int isVisible;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getVideoVerificationStatus() {
		return videoVerificationStatus;
	}
	public void setVideoVerificationStatus(int videoVerificationStatus) {
		this.videoVerificationStatus = videoVerificationStatus;
	}
	public int getIsVisible() {
		return isVisible;
	}
	public void setIsVisible(int isVisible) {
		this.isVisible = isVisible;
	}
	
	
}
