/*
 * Mutable bean for one voice message. It holds a type tag, the mask, dateid and counsel
 * attributes, the duration and file path of the recording, and the Tencent IM sound element. type,
 * counsel and elem have setters only, so this class writes them but never reads them back.
 */
package cn.prisatro.yopper.data;

import com.tencent.TIMSoundElem;

/**
 * 语音消息 (type "Audio"): 时长 (秒) 与录音文件
 */
public class AudioMsg {
    private String type;
    private int counsel;
    private int mask;
    private String dateid;
    private int duration;
    private String filepath;
    /**
     * Holds the same TIMSoundElem reference passed to setElem, with no copy, so later changes to
     * that element are seen through this field.
     */
    private TIMSoundElem elem;

    public void setType(String type) {
        this.type = type;
    }

    public void setCounsel(int counsel) {
        this.counsel = counsel;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public String getDateid() {
        return dateid;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setElem(TIMSoundElem elem) {
        this.elem = elem;
    }
}
