/*
 * Boolean result of the wish request, false unless parsing sets it.
 */
package cn.prisatro.yopper.Service.Http.PublishWish;

import cn.prisatro.yopper.Service.Http.RespBean;

public class PublishWishRespBean extends RespBean {
    private boolean resp;

    public boolean isResp() { return resp; }
}
