/*
 * Extends AppointmentsData with the dating id and the other user in that date, both read-only.
 */
package cn.prisatro.yopper.data;

import cn.prisatro.yopper.Service.Http.Appointments.AppointmentsData;

/** 历史约会: 约会 (同用户约会列表的一条) 与约会的另一方 */
public class UserAppointDto extends AppointmentsData {
    private int datingId;
    private User friend;

    public int getDatingId() { return datingId; }

    public User getFriend() { return friend; }
}
