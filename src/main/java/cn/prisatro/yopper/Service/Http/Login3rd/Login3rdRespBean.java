/*
 * Wraps the third-party login result in resp, which is null unless parsing or setResp fills it.
 */
package cn.prisatro.yopper.Service.Http.Login3rd;

import cn.prisatro.yopper.Service.Http.RespBean;

public class Login3rdRespBean extends RespBean {
    private Login3rdDto resp;

    public Login3rdDto getResp() {
        return resp;
    }

    public void setResp(Login3rdDto resp) {
        this.resp = resp;
    }
}
