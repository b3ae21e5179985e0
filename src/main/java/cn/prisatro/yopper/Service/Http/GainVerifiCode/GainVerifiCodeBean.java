/*
 * Carries the one mobile number that GainVerifiCodeService reads and sends as the "mobile" field
 * of its request.
 */
package cn.prisatro.yopper.Service.Http.GainVerifiCode;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class GainVerifiCodeBean extends ParameterBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
