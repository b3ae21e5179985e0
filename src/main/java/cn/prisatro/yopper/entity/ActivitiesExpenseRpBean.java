/*
 * Read-only pair of ints; avaiableCost counts fen, so 1050 means 10.50 yuan.
 */
package cn.prisatro.yopper.entity;

/**
 * 活动的消费: 签到人数与可结算金额 (分)
 */
public class ActivitiesExpenseRpBean {
    private int attendanceCount;
    private int avaiableCost;

    public int getAttendanceCount() {
        return attendanceCount;
    }

    public int getAvaiableCost() {
        return avaiableCost;
    }
}
