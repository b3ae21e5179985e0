/*
 * Holds the fields of a date invitation message: content text, date id and an int date type, each
 * with a getter. The type field has no accessor.
 */
package cn.prisatro.yopper.data;

/**
 * 约会邀请消息 (type "appointment")
 */
public class AppointmentMsg {
    private String type;
    private String dateContent;
    private String dateId;
    private int dateType;

    public String getDateContent() {
        return dateContent;
    }

    public String getDateId() {
        return dateId;
    }

    public int getDateType() {
        return dateType;
    }
}
