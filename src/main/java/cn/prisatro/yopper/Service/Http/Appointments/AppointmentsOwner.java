package cn.prisatro.yopper.Service.Http.Appointments;

import cn.prisatro.yopper.data.User;

/** 约会的发布者 */
public class AppointmentsOwner extends User {
}
