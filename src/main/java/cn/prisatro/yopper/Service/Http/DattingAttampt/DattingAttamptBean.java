/*
 * Adds a nested Type to ChatAttamptBean's target and confirm fields, carrying the dating type,
 * location id and location index.
 */
package cn.prisatro.yopper.Service.Http.DattingAttampt;

import java.io.Serializable;

import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptBean;

/** 约ta: 发起聊天并带上约会类型与所选场所 */
public class DattingAttamptBean extends ChatAttamptBean {
    private Type type;

    public void setType(Type type) { this.type = type; }

    /**
     * Has setters only; its three ints stay 0 unless set, and the class is Serializable on its
     * own.
     */
    public static class Type implements Serializable {
        private int datingType, locationId, locationIndex;

        public void setDatingType(int datingType) { this.datingType = datingType; }

        public void setLocationId(int locationId) { this.locationId = locationId; }

        public void setLocationIndex(int locationIndex) { this.locationIndex = locationIndex; }
    }
}
