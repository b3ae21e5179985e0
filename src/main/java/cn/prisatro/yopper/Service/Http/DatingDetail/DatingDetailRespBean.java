/*
 * Response carrying one AppointDetailDto in resp for the appointment detail call.
 */
package cn.prisatro.yopper.Service.Http.DatingDetail;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.AppointDetailDto;

public class DatingDetailRespBean extends RespBean {
    private AppointDetailDto resp;

    public AppointDetailDto getResp() { return resp; }
}
