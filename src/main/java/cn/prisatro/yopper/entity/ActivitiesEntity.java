/*
 * Read-only summary of an activity: id and title strings, an address, and an int price whose unit
 * this class does not state.
 */
package cn.prisatro.yopper.entity;

public class ActivitiesEntity {
    private String activityId;
    private String title;
    private String address;
    private int price;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public int getPrice() {
        return price;
    }
}
