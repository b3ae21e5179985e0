/*
 * Read-only status of an activity: a free flag, a normal and a shared price, and int codes for the
 * join, activity and share states.
 */
package cn.prisatro.yopper.entity;

public class ActivitiesStatusEntity {
    private boolean free;
    private int price;
    private int sharedPrice;
    /**
     * The three status fields are raw int codes; this class defines no constants for them and does
     * not check them.
     */
    private int joinStatus;
    private int activityStatus;
    private int shareStatus;

    public boolean isFree() {
        return free;
    }

    public int getPrice() {
        return price;
    }

    public int getSharedPrice() {
        return sharedPrice;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getShareStatus() {
        return shareStatus;
    }
}
