/*
 * Holds a dating invitation: datingType, locationId and inviteeId as ints, and meetingDate as a
 * string whose format is not checked here. An unset int stays 0, and this class cannot tell that
 * apart from a real 0.
 */
package cn.prisatro.yopper.Service.Http.PublishDating;

import cn.prisatro.yopper.Service.Http.ParameterBean;

/** 聊天中发出的约会邀请 */
public class PublishDatingBean extends ParameterBean {
    private int datingType;
    private int locationId;
    private String meetingDate;
    private int inviteeId;

    public int getDatingType() { return datingType; }

    public void setDatingType(int datingType) { this.datingType = datingType; }

    public int getLocationId() { return locationId; }

    public void setLocationId(int locationId) { this.locationId = locationId; }

    public String getMeetingDate() { return meetingDate; }

    public void setMeetingDate(String meetingDate) { this.meetingDate = meetingDate; }

    public int getInviteeId() { return inviteeId; }

    public void setInviteeId(int inviteeId) { this.inviteeId = inviteeId; }
}
