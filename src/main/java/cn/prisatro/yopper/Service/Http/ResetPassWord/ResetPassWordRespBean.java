/*
 * Boolean result of the password reset, false unless parsing or setResp sets it.
 */
package cn.prisatro.yopper.Service.Http.ResetPassWord;

import cn.prisatro.yopper.Service.Http.RespBean;

public class ResetPassWordRespBean extends RespBean {
    private boolean resp;

    public boolean isResp() {
        return resp;
    }

    public void setResp(boolean resp) {
        this.resp = resp;
    }
}
