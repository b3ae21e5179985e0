/*
 * Response holder for the bump friends list request, carrying a BumpFriends object;
 * BumpFriendsService sets it as OutDataClass.
 */
package cn.prisatro.yopper.Service.Http.BumpFriendsList;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.BumpFriends;

public class BumpFriendsListRespBean extends RespBean {
	private BumpFriends resp;



	public BumpFriends getResp() {
		return resp;
	}

	public void setResp(BumpFriends resp) {
		this.resp = resp;
	}

	
}
