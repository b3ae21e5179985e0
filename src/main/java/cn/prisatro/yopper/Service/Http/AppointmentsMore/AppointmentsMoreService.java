/*
 * Loads a further page of appointments by GET, using the string from the bean's getNextQuery whole
 * as the path with no parameter map. The reply is read as AppointmentsRespBean, the same type
 * AppointmentsService uses, so both requests yield the same shape.
 */
package cn.prisatro.yopper.Service.Http.AppointmentsMore;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.Appointments.AppointmentsRespBean;
import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

public class AppointmentsMoreService extends HttpService {

    private AppointmentsMoreBean appointmentsMoreBean;
    public AppointmentsMoreService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = AppointmentsRespBean.class;

        callWrap = OKHttpUtils.get(context, appointmentsMoreBean.getNextQuery(),okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.appointmentsMoreBean = (AppointmentsMoreBean) iBean;
    }
}
