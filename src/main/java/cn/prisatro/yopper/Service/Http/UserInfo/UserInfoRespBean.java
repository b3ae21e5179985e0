/*
 * Returns the user as a UserDto in resp, which is null unless parsing fills it.
 */
package cn.prisatro.yopper.Service.Http.UserInfo;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.UserDto;

public class UserInfoRespBean extends RespBean {
    private UserDto resp;

    public UserDto getResp() { return resp; }
}
