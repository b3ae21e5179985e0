package cn.prisatro.yopper.Service.Http.SignUpManagement;

import cn.prisatro.yopper.data.User;

/** 报名者 */
public class SignUpManagementUser extends User {
}
