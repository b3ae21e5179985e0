/*
 * Image message that wraps a received message or builds one from a file path, with level 0 for the
 * original image and 1 otherwise.
 */
package cn.prisatro.yopper.im.model;

import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

public class ImageMessage extends ImMessage {

    public ImageMessage(TIMMessage message) {
        super(message);
    }

    /**
     * @param isOri 是否发原图
     */
    public ImageMessage(String path, boolean isOri, String attribute) {
        super(imageElem(path, isOri), attribute);
    }

    private static TIMImageElem imageElem(String path, boolean isOri) {
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        return elem;
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
