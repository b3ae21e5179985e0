package cn.prisatro.yopper.Service.Http.UserInfoID;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class UserInfoIDBean extends ParameterBean {
    private int userId;

    public int getUserId() { return userId; }

    public void setUserId(int userId) { this.userId = userId; }
}
