/*
 * Joins or leaves an appointment by PUT, naming a plain RespBean as the reply type. The bean given
 * to parameter supplies the id for the path and the join flag for the body. Calling enqueue before
 * parameter fails on the null bean.
 */
package cn.prisatro.yopper.Service.Http.AppointJoin;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AppointMentsJoinService extends HttpService {
    private AppointMentsJoinBean joinBean;

    public AppointMentsJoinService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = RespBean.class;
        Map<String, Object> postParamaters = new HashMap<String, Object>();
        // The flag travels in the body, not the path, and false is sent as well as true.
        postParamaters.put("join", joinBean.isJoin());
        String path="/api/v2/appointments/"+joinBean.getId()+"/join";
        callWrap = OKHttpUtils.put(context, path,postParamaters, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.joinBean = (AppointMentsJoinBean) iBean;
    }
}
