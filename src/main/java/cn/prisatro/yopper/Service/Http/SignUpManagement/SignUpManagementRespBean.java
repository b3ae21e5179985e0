/*
 * Response bean wrapping a SignUpManagementResp payload; both the first-page and the follow-up
 * candidate services set it as their reply type.
 */
package cn.prisatro.yopper.Service.Http.SignUpManagement;

import cn.prisatro.yopper.Service.Http.RespBean;

public class SignUpManagementRespBean extends RespBean {
    private SignUpManagementResp resp;

    public SignUpManagementResp getResp() {
        return resp;
    }

    public void setResp(SignUpManagementResp resp) {
        this.resp = resp;
    }
}
