/*
 * Posts a mobile number to the SMS code endpoint through the shared HttpService flow. parameter
 * stores the bean, and enqueue builds a one-entry map, starts the call and has the reply parsed as
 * GainVerifiCodeRespBean.
 */
package cn.prisatro.yopper.Service.Http.GainVerifiCode;

import android.content.Context;

import java.util.HashMap;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 获取短信验证码
 */
public class GainVerifiCodeService extends HttpService {

    private GainVerifiCodeBean iBean;

    public GainVerifiCodeService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = GainVerifiCodeRespBean.class;
        HashMap<String, Object> params = new HashMap<String, Object>();
        // parameter must run before enqueue, or iBean is still null here.
        params.put("mobile", iBean.getMobile());
        callWrap = OKHttpUtils.post(context, "/api/v2/user/smscode", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // A bean of any other ParameterBean type fails here with ClassCastException.
        this.iBean = (GainVerifiCodeBean) iBean;
    }
}
