/*
 * Issues a PUT that sets the target user of one appointment. It uses the SigUpTargetBean stored by
 * parameter, so parameter must run before enqueue.
 */
package cn.prisatro.yopper.Service.Http.SigUpTarget;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class SigUpTargetService extends HttpService {

    private SigUpTargetBean targetBean;

    public SigUpTargetService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {

        OutDataClass = SigUpTargetRespBean.class;

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", targetBean.getId());
        map.put("targetUserId", targetBean.getTargetUserId());
        // The appointment id appears both in the path and in the body; for example, id 12 gives
        // /api/v2/appointments/12/targetUser.
        String url = "/api/v2/appointments/" + targetBean.getId() + "/targetUser";
        callWrap = OKHttpUtils.put(context, url, map, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // The cast fails with ClassCastException for any other ParameterBean subtype.
        targetBean = (SigUpTargetBean) iBean;
    }
}
