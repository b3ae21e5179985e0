/*
 * Response whose resp is the AppointListDto from the nearby appointment search.
 */
package cn.prisatro.yopper.Service.Http.DaingsNearest;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.AppointListDto;

public class DaingsNearestRespBean extends RespBean {
    private AppointListDto resp;

    public AppointListDto getResp() { return resp; }
}
