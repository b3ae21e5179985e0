/*
 * Boolean resp result for the profile request; it is false unless parsing or setResp sets it.
 */
package cn.prisatro.yopper.Service.Http.ProfileUser;

import cn.prisatro.yopper.Service.Http.RespBean;

public class ProfileUserRespBean extends RespBean {
    private boolean resp;

    public boolean isResp() {
        return resp;
    }

    public void setResp(boolean resp) {
        this.resp = resp;
    }
}
