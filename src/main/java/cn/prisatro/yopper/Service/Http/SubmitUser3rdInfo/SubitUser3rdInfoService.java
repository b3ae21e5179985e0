/*
 * Registers a third-party account. parameter stores the bean, and enqueue sends vendor, openId,
 * token, code, name, sex, horoscope, lat and lng to the user3rd endpoint and has the reply parsed
 * as SubitUser3rdInfoRespBean.
 */
package cn.prisatro.yopper.Service.Http.SubmitUser3rdInfo;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class SubitUser3rdInfoService extends HttpService {

    private SubitUser3rdInfoBean iBean;

    public SubitUser3rdInfoService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = SubitUser3rdInfoRespBean.class;

        // Only these nine keys are sent, so mobile, verifyCode, headImg, albumImg or
        // hashedPassword set on the bean do not reach this request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("vendor", iBean.getVendor());
        params.put("openId", iBean.getOpenId());
        params.put("token", iBean.getToken());
        params.put("code", iBean.getCode());
        params.put("name", iBean.getName());
        params.put("sex", iBean.getSex());
        params.put("horoscope", iBean.getHoroscope());
        params.put("lat", iBean.get_latitude());
        params.put("lng", iBean.get_longtitude());

        callWrap = OKHttpUtils.post(context, "/api/v2/user3rd", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.iBean = (SubitUser3rdInfoBean) iBean;
    }
}
