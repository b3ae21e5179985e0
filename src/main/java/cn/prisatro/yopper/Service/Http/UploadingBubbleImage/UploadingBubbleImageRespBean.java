/*
 * Returns the upload result as a single string in resp, the same form as the image strings a
 * bubble post sends.
 */
package cn.prisatro.yopper.Service.Http.UploadingBubbleImage;

import cn.prisatro.yopper.Service.Http.RespBean;

public class UploadingBubbleImageRespBean extends RespBean {
    private String resp;

    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }
}
