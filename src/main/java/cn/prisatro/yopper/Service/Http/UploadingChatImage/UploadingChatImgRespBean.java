/*
 * resp has only a getter, so no code in this class sets it.
 */
package cn.prisatro.yopper.Service.Http.UploadingChatImage;

import cn.prisatro.yopper.Service.Http.RespBean;

/** resp: 图片的网络地址 */
public class UploadingChatImgRespBean extends RespBean {
    private String resp;

    public String getResp() {
        return resp;
    }
}
