/*
 * Response whose resp is a bare boolean result of posting a bubble comment, false until set.
 */
package cn.prisatro.yopper.Service.Http.BubblingBubbleComments;

import cn.prisatro.yopper.Service.Http.RespBean;

public class BubblingBubbleCommentsRespBean extends RespBean {
    private boolean resp;

    public boolean isResp() {
        return resp;
    }

    public void setResp(boolean resp) {
        this.resp = resp;
    }
}
