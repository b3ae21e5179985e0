/*
 * Fetches one user's info with a GET to /api/v2/user/ followed by the id from the UserInfoIDBean
 * stored by parameter; enqueue must come after parameter.
 */
package cn.prisatro.yopper.Service.Http.UserInfoID;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 获取用户信息(通过user ID 获取用户信息(包含用户如果登录了,表示自己的信息)(所有信息))
 * @Package cn.prisatro.yopper.Service.Http.UserInfoID
 */
public class UserInfoIDService extends HttpService {
    private UserInfoIDBean infoIDBean;

    public UserInfoIDService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = UserInfoIDRespBean.class;
        // An id of 7 gives /api/v2/user/7; no body or query parameters are sent.
        String url = "/api/v2/user/" + infoIDBean.getUserId();
        callWrap = OKHttpUtils.get(context, url, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        infoIDBean = (UserInfoIDBean) iBean;
    }
}
