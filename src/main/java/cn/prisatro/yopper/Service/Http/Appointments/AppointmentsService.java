/*
 * Fetches a user's appointments by GET, naming AppointmentsRespBean as the reply type. userId
 * forms the path, while the history flag and the Start and Rows values go in a parameter map.
 * parameter must set the bean before enqueue.
 */
package cn.prisatro.yopper.Service.Http.Appointments;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AppointmentsService extends HttpService {

    private AppointmentsBean appointmentsBean;
    public AppointmentsService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = AppointmentsRespBean.class;


        Map<String, Object> postParamaters = new HashMap<>();
        postParamaters.put("IsHistory", appointmentsBean.isHistory());
        postParamaters.put("Start", appointmentsBean.getStart());
        postParamaters.put("Rows", appointmentsBean.getRows());
        StringBuilder url = new StringBuilder();
        // For userId 42 the path is /api/v2/appointments/user/42? and ends in a question mark, the
        // same shape that BiZareaService and BlockListService pass alongside a parameter map.
        url.append("/api/v2/appointments/user/").append(appointmentsBean.getUserId()).append("?");

        String path = url.toString();
        callWrap = OKHttpUtils.get(context, path,postParamaters, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.appointmentsBean = (AppointmentsBean) iBean;
    }
}
