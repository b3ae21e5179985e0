/*
 * Parameters for a bump poll: a sceneId string and a nested BumpEvent carrying a long timestamp, a
 * latitude, a longitude and an address string. The event stays null until setBumpEvent is called,
 * and every field has a matching getter and setter.
 */
package cn.prisatro.yopper.Service.Http.BumpPoll;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BumpPollBean extends ParameterBean {
    private String sceneId;
    private BumpEvent bumpEvent;

    /** 一次碰撞: 时间(与服务器对过时)与地点 */
    public static class BumpEvent {
        private long timestamp;
        /**
         * The underscored names, including the spelling _longtitude, are kept as they stand;
         * renaming these fields or their accessors changes the bean's property names.
         */
        private double _latitude;
        private double _longtitude;
        private String _Address;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public double get_latitude() {
            return _latitude;
        }

        public void set_latitude(double _latitude) {
            this._latitude = _latitude;
        }

        public double get_longtitude() {
            return _longtitude;
        }

        public void set_longtitude(double _longtitude) {
            this._longtitude = _longtitude;
        }

        public String get_Address() {
            return _Address;
        }

        public void set_Address(String _Address) {
            this._Address = _Address;
        }
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public BumpEvent getBumpEvent() {
        return bumpEvent;
    }

    public void setBumpEvent(BumpEvent bumpEvent) {
        this.bumpEvent = bumpEvent;
    }
}
