/*
 * Fetches the first page of an appointment's candidates with a GET, paged by a start offset.
 * parameter must store a SignUpManagementBean before enqueue runs.
 */
package cn.prisatro.yopper.Service.Http.SignUpManagement;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class SignUpManagementService extends HttpService {

    private SignUpManagementBean managementBean;

    public SignUpManagementService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {

        OutDataClass = SignUpManagementRespBean.class;

        // The url ends with '?', while start is passed in the map given to OKHttpUtils.get; for id
        // 5, the base is /api/v2/appointments/5/candidates?.
        String url = "/api/v2/appointments/" + managementBean.getId() + "/candidates?";
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", managementBean.getStart());
        callWrap = OKHttpUtils.get(context, url, map, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        managementBean = (SignUpManagementBean) iBean;
    }
}
