/*
 * Holds one entry of the nearby date list: its owner, place name and address, content, activity
 * icon, distance as a double, and activity type.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 附近约会列表的一条: 发布者 (owner, 也称 creator) 与地点 */
public class AppointmentDto implements Serializable {
    private AppointOwner owner;
    private String addressName, address, content, activityIcon;
    private double distance;
    private int activityType;

    public AppointOwner getOwner() { return owner; }

    /**
     * Returns the same owner object as getOwner, so both names give one value.
     */
    public AppointOwner getCreator() { return owner; }

    public String getAddressName() { return addressName; }

    public String getAddress() { return address; }

    public String getContent() { return content; }

    public String getActivityIcon() { return activityIcon; }

    public double getDistance() { return distance; }

    public int getActivityType() { return activityType; }
}
