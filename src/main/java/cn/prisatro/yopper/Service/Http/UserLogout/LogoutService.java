/*
 * Logs the current user out with a POST to /api/v2/user/logout, setting OutDataClass to the base
 * RespBean rather than a subclass.
 */
package cn.prisatro.yopper.Service.Http.UserLogout;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 用户登出服务
 * @Package cn.prisatro.yopper.Service.Http.UserLogout
 */
public class LogoutService extends HttpService {
    private ParameterBean iBean;

    public LogoutService(Context context) {
        super(context);

    }

    @Override
    public void enqueue() {

        OutDataClass = RespBean.class;

        // null is passed where the other services pass a parameter map.
        callWrap = OKHttpUtils.post(context, "/api/v2/user/logout", null, okHttpListener);

    }

    @Override
    public void parameter(ParameterBean iBean) {
        // Any ParameterBean is accepted, since no cast is made.
        this.iBean = iBean;
    }
}
