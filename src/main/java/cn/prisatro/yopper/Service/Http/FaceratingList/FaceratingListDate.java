/*
 * One rating record with the rated user, the rate time as a string and an int result; the grouping
 * fields hold a group id and a time label used for grouping.
 */
package cn.prisatro.yopper.Service.Http.FaceratingList;

import cn.prisatro.yopper.data.BaseUser;

import java.io.Serializable;

/**
 * 打分记录: 被打分的人, 打分时间, 结果(0 丑 1 一般 2 帅 3 很帅), 按日期分组
 */
public class FaceratingListDate implements Serializable {
    private BaseUser targetUser;
    private String rateTime;
    private int result;
    /**
     * Unlike the other fields, groupingId and groupingTimedirectory have setters, so they can be
     * assigned after the record is built.
     */
    private int groupingId;
    private String groupingTimedirectory;

    public BaseUser getTargetUser() {
        return targetUser;
    }

    public String getRateTime() {
        return rateTime;
    }

    public int getResult() {
        return result;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public String getGroupingTimedirectory() {
        return groupingTimedirectory;
    }

    public void setGroupingTimedirectory(String groupingTimedirectory) {
        this.groupingTimedirectory = groupingTimedirectory;
    }
}
