/*
 * Mutable bean for one image message: a type tag, the ints w and h, a local filePath and a url,
 * the mask, dateid and counsel attributes, and the Tencent IM image element. Fields are set one at
 * a time. type, dateid, counsel and elem have setters only, so this class never reads them back.
 */
package cn.prisatro.yopper.data;

import com.tencent.TIMImageElem;

/**
 * 图片消息 (单聊 type "img", 群聊 type "Image"): 宽高、本地路径、网络地址
 */
public class ImgMsg {
    private String type;
    private int w;
    private int h;
    private String filePath;
    private String url;
    private int mask;
    private String dateid;
    private int counsel;
    /**
     * Stores the TIMImageElem reference given to setElem with no copy, so later changes to that
     * element are visible through this field.
     */
    private TIMImageElem elem;

    public void setType(String type) {
        this.type = type;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public void setCounsel(int counsel) {
        this.counsel = counsel;
    }

    public void setElem(TIMImageElem elem) {
        this.elem = elem;
    }
}
