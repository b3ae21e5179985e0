/*
 * Reuses AppointmentsMoreBean unchanged as the input for loading more sign-ups.
 */
package cn.prisatro.yopper.Service.Http.SignUpManagementMore;

import cn.prisatro.yopper.Service.Http.AppointmentsMore.AppointmentsMoreBean;

public class SignUpManagementMoreBean extends AppointmentsMoreBean {
}
