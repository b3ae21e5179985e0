package cn.prisatro.yopper.Service.Http.UserInfoID;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.BaseUser;

public class UserInfoIDRespBean extends RespBean {
    private BaseUser resp;

    public BaseUser getResp() { return resp; }
}
