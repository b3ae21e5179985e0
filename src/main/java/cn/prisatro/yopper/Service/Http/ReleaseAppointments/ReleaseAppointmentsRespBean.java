/*
 * Returns the created appointment as an AppointDetailDto in resp, which is null unless parsing
 * fills it.
 */
package cn.prisatro.yopper.Service.Http.ReleaseAppointments;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.AppointDetailDto;

public class ReleaseAppointmentsRespBean extends RespBean {
    private AppointDetailDto resp;

    public AppointDetailDto getResp() { return resp; }
}
