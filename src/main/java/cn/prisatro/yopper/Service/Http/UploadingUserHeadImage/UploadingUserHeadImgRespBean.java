/*
 * The URL sits one level down, so read getResp().getHeadImgUrl() and check resp for null first.
 * HeadImgUrl is Serializable, so the whole reply stays serializable.
 */
package cn.prisatro.yopper.Service.Http.UploadingUserHeadImage;

import cn.prisatro.yopper.Service.Http.RespBean;

import java.io.Serializable;

public class UploadingUserHeadImgRespBean extends RespBean {
    private HeadImgUrl resp;

    public HeadImgUrl getResp() {
        return resp;
    }

    public static class HeadImgUrl implements Serializable {
        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
