/*
 * Submits a user's video verification for the first time as a POST. The caller hands a
 * SubmitVideoBean to parameter and then calls enqueue, which copies purpose, videoUrl and
 * coverImgUrl into the body map and keeps the handle from OKHttpUtils.post in callWrap.
 */
package cn.prisatro.yopper.Service.Http.SubmitVideo;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

/**
 * @Description: 提交视频相关(第一次提交)
 * @Package cn.prisatro.yopper.Service.Http.SubmitVideo
 */
public class SubmitVideoService extends HttpService {
    private SubmitVideoBean videoBean;

    public SubmitVideoService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = SubmitVideoRespBean.class;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("purpose", videoBean.getPurpose());
        params.put("videoUrl", videoBean.getVideoUrl());
        params.put("coverImgUrl", videoBean.getCoverImgUrl());
        // The user id is appended as text, so an id of 42 gives
        // /api/v2/video/verification/user/42.
        String url = "/api/v2/video/verification/user/" + videoBean.getUserId();
        callWrap = OKHttpUtils.post(context, url, params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        videoBean = (SubmitVideoBean) iBean;
    }
}
