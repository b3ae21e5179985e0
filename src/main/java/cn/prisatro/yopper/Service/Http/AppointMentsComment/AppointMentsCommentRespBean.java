/*
 * Reply type that AppointMentsCommentService names as OutDataClass, holding its payload in resp as
 * AppointMentsCommentData.
 */
package cn.prisatro.yopper.Service.Http.AppointMentsComment;

import cn.prisatro.yopper.Service.Http.RespBean;

public class AppointMentsCommentRespBean extends RespBean {
    private AppointMentsCommentData resp;

    public AppointMentsCommentData getResp() {
        return resp;
    }

    public void setResp(AppointMentsCommentData resp) {
        this.resp = resp;
    }
}
