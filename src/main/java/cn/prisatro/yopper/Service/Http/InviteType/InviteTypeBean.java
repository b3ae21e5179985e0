/*
 * Holds the three inputs for answering an invite: the inviting user's id, the invite type code and
 * whether it is accepted. InviteTypeService reads them as a ParameterBean to build its request.
 */
package cn.prisatro.yopper.Service.Http.InviteType;

import cn.prisatro.yopper.Service.Http.ParameterBean;

/**
 *  "InviteeId": 邀请人的UserId,（必填）
 "InviteType": 邀请类型（必填）
 0：笑一场密约
 1：立即加入Vip密约
 2：充值密约
 3：邀请其他人参加
 Confirm: 是否通过 0-1，（必填）
 */
public class InviteTypeBean extends ParameterBean{
	
	//	邀请人的id
	private int InviteeId;
	//	邀请类型（【0：笑一场密约】【1：立即加入Vip密约】【2：充值密约】【3：邀请其他人参加系列球】）
	private int InviteType;
	//	是否通过 0- 1
	private boolean Confirm;
	public int getInviteeId() {
		return InviteeId;
	}
	public void setInviteeId(int inviteeId) {
		InviteeId = inviteeId;
	}
	public int getInviteType() {
		return InviteType;
	}
	public void setInviteType(int inviteType) {
		InviteType = inviteType;
	}
	/**
	 * Confirm is a boolean, so the service writes it into the query string as true or false, not 0
	 * or 1.
	 */
	public boolean isConfirm() {
		return Confirm;
	}
	public void setConfirm(boolean confirm) {
		Confirm = confirm;
	}
	
	
	

}
