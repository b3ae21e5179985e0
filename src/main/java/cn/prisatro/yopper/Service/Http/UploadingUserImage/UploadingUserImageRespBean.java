/*
 * Returns the upload result as a bare string in resp, unlike the head image reply, which wraps it.
 */
package cn.prisatro.yopper.Service.Http.UploadingUserImage;

import cn.prisatro.yopper.Service.Http.RespBean;

public class UploadingUserImageRespBean extends RespBean {
    private String resp;

    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }
}
