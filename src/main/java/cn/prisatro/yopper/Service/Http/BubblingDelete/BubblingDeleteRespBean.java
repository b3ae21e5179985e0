/*
 * Response carrying only a boolean resp for the bubble delete call, false until set.
 */
package cn.prisatro.yopper.Service.Http.BubblingDelete;

import cn.prisatro.yopper.Service.Http.RespBean;

public class BubblingDeleteRespBean extends RespBean {
    private boolean resp;

    public boolean isResp() {
        return resp;
    }

    public void setResp(boolean resp) {
        this.resp = resp;
    }
}
