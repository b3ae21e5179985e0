/*
 * Reply holder for the facerating list request; FaceratingListService sets this class as its
 * OutDataClass.
 */
package cn.prisatro.yopper.Service.Http.FaceratingList;

import cn.prisatro.yopper.Service.Http.RespBean;

public class FaceratingListRespBean extends RespBean {

    private FaceratingListDto resp;

    public FaceratingListDto getResp() {
        return resp;
    }

    public void setResp(FaceratingListDto resp) {
        this.resp = resp;
    }
}
