/*
 * Carries one local image path as a string for a user image upload.
 */
package cn.prisatro.yopper.Service.Http.UploadingUserImage;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class UploadingUserImageBean extends ParameterBean {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
