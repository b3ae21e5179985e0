/*
 * Carries the new password and its confirmation for a reset request as a ParameterBean, so it can
 * be passed to an HTTP service's parameter method.
 */
package cn.prisatro.yopper.Service.Http.ResetPassWord;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class ResetPassWordBean extends ParameterBean {
    private String hashedNewPassword;
    /**
     * Stored next to the new value; nothing here compares the two.
     */
    private String confirmHashedPassword;

    public String getHashedNewPassword() {
        return hashedNewPassword;
    }

    public void setHashedNewPassword(String hashedNewPassword) {
        this.hashedNewPassword = hashedNewPassword;
    }

    public String getConfirmHashedPassword() {
        return confirmHashedPassword;
    }

    public void setConfirmHashedPassword(String confirmHashedPassword) {
        this.confirmHashedPassword = confirmHashedPassword;
    }
}
