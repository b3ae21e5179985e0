/*
 * Fetches a user's profile with a GET to /api/v2/user/<userId>, sending the bean's other fields as
 * query parameters. parameter must run before enqueue, because enqueue reads the bean it stores,
 * and that bean must be a UserInfoBean or the cast throws.
 */
package cn.prisatro.yopper.Service.Http.UserInfo;

import android.content.Context;

import java.util.Map;

import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDService;
import cn.prisatro.yopper.Service.OKHttpUtils;
import cn.prisatro.yopper.utils.JsonUtils;

/**
 * @Description: 获取用户信息 (UserInfoIDService 的同一接口, 带上要返回的各项)
 */
public class UserInfoService extends UserInfoIDService {
    private UserInfoBean iBean;

    public UserInfoService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = UserInfoRespBean.class;
        Map<String, Object> params = JsonUtils.fromJson(JsonUtils.toJson(iBean), Map.class);
        // userId already travels in the path, so it is dropped from the query; OKHttpUtils.get
        // also skips null values.
        params.remove("userId");
        callWrap = OKHttpUtils.get(context, "/api/v2/user/" + iBean.getUserId() + "?", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        super.parameter(iBean);
        this.iBean = (UserInfoBean) iBean;
    }
}
