/*
 * Response whose resp is the DatingRequirementListDto expected by DatingRequirmentService.
 */
package cn.prisatro.yopper.Service.Http.DatingRequirment;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.DatingRequirementListDto;

public class DatingRequirmentRespBean extends RespBean {
    private DatingRequirementListDto resp;

    public DatingRequirementListDto getResp() { return resp; }
}
