/*
 * Posts a third-party login. parameter stores a Login3rdBean. enqueue copies vendor, openId, token
 * and, for one vendor value only, a code into the body, then posts it with Login3rdRespBean as the
 * reply type.
 */
package cn.prisatro.yopper.Service.Http.Login3rd;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class Login3rdLogicService extends HttpService{
    private Login3rdBean login3rdBean;
    public Login3rdLogicService(Context context){
        super(context);
    }
    @Override
    public void enqueue() {
        OutDataClass = Login3rdRespBean.class;
        HashMap<String,Object> data = new HashMap<String,Object>();

        String url = "/api/v2/user3rd/login";
        data.put("vendor", login3rdBean.getVendor());
        data.put("openId",login3rdBean.getOpenId());
        // Only vendor 1 adds a code key; for any other vendor the body holds just vendor, openId
        // and token.
        if (login3rdBean.getVendor()==1)
        {
            data.put("code",login3rdBean.getCode());
        }

        data.put("token",login3rdBean.getToken());
        callWrap = OKHttpUtils.post(context, url, data, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.login3rdBean = (Login3rdBean) iBean;
    }
}
