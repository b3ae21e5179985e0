/*
 * Posts a user's profile to /api/v2/user in a single request: name, mobile, horoscope, sex,
 * verification code, head and album images, and coordinates. parameter must store a
 * SubitUserInfoBean before enqueue reads it.
 */
package cn.prisatro.yopper.Service.Http.SubitUserInfo;

import android.content.Context;
import android.text.TextUtils;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class SubitUserInfoService extends HttpService {

    private SubitUserInfoBean iBean;

    public SubitUserInfoService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {


        OutDataClass = SubitUserInfoRespBean.class;

        HashMap<String, Object> params = new HashMap<>();
        params.put("name", iBean.getName());
        params.put("mobile", iBean.getMobile());
        params.put("horoscope", iBean.getHoroscope());
        params.put("sex", iBean.getSex());
        params.put("verifyCode", iBean.getVerifyCode());
        params.put("headImg", iBean.getHeadImg());
        params.put("albumImg", iBean.getAlbumImg());
        // Coordinates are sent under the short keys lat and lng, taken from the bean's underscored
        // getters.
        params.put("lat", iBean.get_latitude());
        params.put("lng", iBean.get_longtitude());

        // Unlike the other fields, the password is added only when it is non-empty, so a null or
        // empty value leaves the hashedPassword key out of the body instead of sending it blank.
        String hashedPassword = iBean.getHashedPassword();
        if (!TextUtils.isEmpty(hashedPassword)) {
            params.put("hashedPassword", hashedPassword);
        }


        callWrap = OKHttpUtils.post(context, "/api/v2/user", params, okHttpListener);


    }

    @Override
    public void parameter(ParameterBean iBean) {
        // The field has the same name as the parameter, so this. is needed to assign it.
        this.iBean = (SubitUserInfoBean) iBean;
    }


}
