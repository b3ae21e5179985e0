/*
 * Reply type for both AppointmentsService and AppointmentsMoreService, holding the payload in resp
 * as AppointmentsResp.
 */
package cn.prisatro.yopper.Service.Http.Appointments;

import cn.prisatro.yopper.Service.Http.RespBean;

public class AppointmentsRespBean extends RespBean {
    private AppointmentsResp resp;

    public AppointmentsResp getResp() {
        return resp;
    }

    public void setResp(AppointmentsResp resp) {
        this.resp = resp;
    }
}
