/*
 * Sends a PUT that carries a dating purpose for one user under the video verification path.
 * parameter must supply a SubmitDatingPurposeBean first, because enqueue dereferences the stored
 * bean.
 */
package cn.prisatro.yopper.Service.Http.SubmitDatingPurpose;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class SubmitDatingPurposeService extends HttpService {
    private SubmitDatingPurposeBean purposeBean;

    public SubmitDatingPurposeService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {

        OutDataClass = SubmitDatingPurposeRespBean.class;
        // The user id goes in the path and only the purpose goes in the body; for example, user 3
        // gives /api/v2/video/verification/user/3.
        String url = "/api/v2/video/verification/user/" + purposeBean.getUserId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("purpose", purposeBean.getPurpose());
        callWrap = OKHttpUtils.put(context, url, params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // The cast throws ClassCastException if a different ParameterBean subtype is passed.
        purposeBean = (SubmitDatingPurposeBean) iBean;
    }
}
