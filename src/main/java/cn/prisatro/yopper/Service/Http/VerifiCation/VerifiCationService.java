/*
 * Posts a mobile number and SMS verification code as a JSON body to /api/v2/user/verify, naming
 * VerifiCationRespBean as the response type. parameter must run before enqueue, since enqueue
 * reads both values from the stored bean.
 */
package cn.prisatro.yopper.Service.Http.VerifiCation;

import android.content.Context;

import java.util.HashMap;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 校验短信验证码
 */
public class VerifiCationService extends HttpService {

    private VerifiCationBean iBean;

    public VerifiCationService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = VerifiCationRespBean.class;
        // Keys must match what the server expects: mobile and verifyCode.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", iBean.getMobile());
        params.put("verifyCode", iBean.getVerifyCode());
        callWrap = OKHttpUtils.post(context, "/api/v2/user/verify", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.iBean = (VerifiCationBean) iBean;
    }
}
