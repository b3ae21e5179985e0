/*
 * Carries the path of one chat image file as a plain string, with no check that the file exists.
 */
package cn.prisatro.yopper.Service.Http.UploadingChatImage;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class UploadingChatImgBean extends ParameterBean {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
