/*
 * Voice message built from a sound element plus an attribute, or wrapping a received message; its
 * summary is a fixed label.
 */
package cn.prisatro.yopper.im.model;

import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

public class VoiceMessage extends ImMessage {

    public VoiceMessage(TIMMessage message) {
        super(message);
    }

    public VoiceMessage(TIMSoundElem elem, String attribute) {
        super(elem, attribute);
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}
