/*
 * Closes an appointment by issuing a PUT with an empty parameter map to that appointment's close
 * path, naming a plain RespBean as the reply type. parameter must run before enqueue, because
 * enqueue reads the stored bean's id.
 */
package cn.prisatro.yopper.Service.Http.AppointClose;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AppointMentsCloseService extends HttpService {
    private AppointMentsCloseBean joinBean;

    public AppointMentsCloseService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = RespBean.class;
        Map<String, Object> postParamaters = new HashMap<String, Object>();
        // For id 9 this yields /api/v2/appointments/9/close.
        String path = "/api/v2/appointments/" + joinBean.getId() + "/close";
        callWrap = OKHttpUtils.put(context, path, postParamaters, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.joinBean = (AppointMentsCloseBean) iBean;
    }
}
