/*
 * Sends a facerating as a POST. enqueue copies the target user id and level from a FaceratingBean
 * into a map and passes it to OKHttpUtils.post with the inherited listener. parameter must be
 * called first, because enqueue reads the stored bean without a null check.
 */
package cn.prisatro.yopper.Service.Http.Facerating;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class FaceratingService extends HttpService {
    private FaceratingBean faceratingBean;

    public FaceratingService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = FaceratingRespBean.class;

        HashMap<String, Object> objectHashMap = new HashMap<>();

        objectHashMap.put("targetUserId", faceratingBean.getTargetUserId());
        objectHashMap.put("level", faceratingBean.getLevel());

        callWrap = OKHttpUtils.post(context, "/api/v2/facerating", objectHashMap, okHttpListener);

    }

    @Override
    public void parameter(ParameterBean iBean) {
        faceratingBean = (FaceratingBean) iBean;
    }
}
