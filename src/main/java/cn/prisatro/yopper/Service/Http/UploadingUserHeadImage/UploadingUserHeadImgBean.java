/*
 * Carries the path of a head image file and a saveToAlbum flag that is false unless set. Unlike
 * the other uploads, its reply comes wrapped in an object, not a bare string.
 */
package cn.prisatro.yopper.Service.Http.UploadingUserHeadImage;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class UploadingUserHeadImgBean extends ParameterBean {
    private String filePath;
    private boolean saveToAlbum;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSaveToAlbum() {
        return saveToAlbum;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }
}
