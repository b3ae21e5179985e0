/*
 * Logs in with a mobile number and verification code. parameter stores a LoginVcodeBean, and
 * enqueue posts both values to the vcode login endpoint, naming LoginVcodeRespBean as the reply
 * type.
 */
package cn.prisatro.yopper.Service.Http.LoginVCode;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class LoginVcodeService extends HttpService{
    private LoginVcodeBean iBean;
    public LoginVcodeService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = LoginVcodeRespBean.class;
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",iBean.getMobile());
        params.put("verifyCode",iBean.getVerifyCode());
        callWrap = OKHttpUtils.post(context, "/api/v2/user/login/vcode", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // The argument shares the field's name, so this. is required; without it the field would
        // stay null and enqueue would throw.
        this.iBean = (LoginVcodeBean) iBean;
    }
}
