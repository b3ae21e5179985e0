/*
 * Sends a PUT that sets the open flag on a user's video verification record. parameter must run
 * before enqueue, which reads the flag and user id from the stored SubmitVideoOpenBean; calling
 * enqueue first throws NullPointerException.
 */
package cn.prisatro.yopper.Service.Http.SubmitVideoOpen;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

/**
 * @Description: 用户视频认证站内信设置
 */
public class SubmitVideoOpenService extends HttpService {
    private SubmitVideoOpenBean openBean;
    public SubmitVideoOpenService(Context context) {
        super(context);
    }
    @Override
    public void enqueue() {
        OutDataClass = SubmitVideoOpenRespBean.class;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("open", openBean.isOpen());
        String url = "/api/v2/video/verification/user/" + openBean.getUserId();
        // Same URL as SubmitVideoUserOnlyService, which differs only in its body key.
        callWrap = OKHttpUtils.put(context, url, params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        openBean = (SubmitVideoOpenBean) iBean;
    }
}
