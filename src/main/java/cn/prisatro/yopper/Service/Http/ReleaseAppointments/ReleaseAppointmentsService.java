/*
 * Passes the appointments path and ReleaseAppointmentsRespBean to BeanPostService; this class only
 * fixes those two values.
 */
package cn.prisatro.yopper.Service.Http.ReleaseAppointments;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.BeanPostService;

/**
 * @Description: 发布约会
 */
public class ReleaseAppointmentsService extends BeanPostService {
    public ReleaseAppointmentsService(Context context) {
        super(context, "/api/v2/appointments", ReleaseAppointmentsRespBean.class);
    }
}
