/*
 * Read-only record of one appointment in a list: id, owner, activity type, title, content, end
 * time, availability, status text and comment status; it has getters only and is Serializable.
 */
package cn.prisatro.yopper.Service.Http.Appointments;

import java.io.Serializable;

/** 用户约会列表的一条约会 */
public class AppointmentsData implements Serializable {
    private String id;
    private AppointmentsOwner owner;
    private int activityType;
    private String title;
    private String content;
    /**
     * Kept as a raw string; nothing here parses it into a date.
     */
    private String endTime;
    private int availableTime;
    private String statusText;
    private int commentStatus;

    public String getId() { return id; }

    public AppointmentsOwner getOwner() { return owner; }

    public int getActivityType() { return activityType; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getEndTime() { return endTime; }

    public int getAvailableTime() { return availableTime; }

    public String getStatusText() { return statusText; }

    public int getCommentStatus() { return commentStatus; }
}
