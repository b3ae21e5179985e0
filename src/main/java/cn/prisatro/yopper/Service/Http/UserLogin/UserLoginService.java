/*
 * Logs a user in by POSTing mobile and hashedPassword to /api/v2/user/login. parameter casts and
 * stores the UserLoginBean; enqueue builds the body from it, so calling enqueue first throws
 * NullPointerException.
 */
package cn.prisatro.yopper.Service.Http.UserLogin;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

/**
 * @Description: 用户登录请求
 * @Package cn.prisatro.yopper.Service.Http.UserLogin
 */
public class UserLoginService extends HttpService {

    private UserLoginBean iBean;
    public UserLoginService(Context context) {
        super(context);
    }
    @Override
    public void enqueue() {
        OutDataClass = UserLoginRespBean.class;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", iBean.getMobile());
        // The password is taken from the bean already hashed; nothing in this class hashes it.
        params.put("hashedPassword", iBean.getHashedPassword());
        callWrap = OKHttpUtils.post(context, "/api/v2/user/login", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.iBean = (UserLoginBean) iBean;
    }
}
