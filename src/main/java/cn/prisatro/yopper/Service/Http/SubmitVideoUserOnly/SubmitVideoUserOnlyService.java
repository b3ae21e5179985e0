/*
 * Sends a PUT that sets chatWithVideoUserOnly on a user's video verification record. parameter
 * stores a SubmitVideoUserOnlyBean and enqueue reads it, so parameter must come first; passing any
 * other ParameterBean type makes the cast throw ClassCastException.
 */
package cn.prisatro.yopper.Service.Http.SubmitVideoUserOnly;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

/**
 * @Description: 视频认证女性邀约设置
 * @Package cn.prisatro.yopper.Service.Http.SubmitVideoUserOnly
 */
public class SubmitVideoUserOnlyService extends HttpService {
    private SubmitVideoUserOnlyBean onlyBean;
    public SubmitVideoUserOnlyService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = SubmitVideoUserOnlyRespBean.class;
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The body carries only this one key, at the URL SubmitVideoOpenService uses for open.
        params.put("chatWithVideoUserOnly", onlyBean.isChatWithVideoUserOnly());
        String url = "/api/v2/video/verification/user/" + onlyBean.getUserId();
        callWrap = OKHttpUtils.put(context, url, params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        onlyBean = (SubmitVideoUserOnlyBean) iBean;
    }
}
