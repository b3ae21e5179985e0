/*
 * Carries one local file path as a string; nothing here checks that the file exists.
 */
package cn.prisatro.yopper.Service.Http.UploadingBubbleImage;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class UploadingBubbleImageBean extends ParameterBean {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
