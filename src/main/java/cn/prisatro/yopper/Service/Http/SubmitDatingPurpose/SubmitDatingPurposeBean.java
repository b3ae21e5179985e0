/*
 * Holds userId and an int purpose code. Only getters exist, so both stay 0 unless set through
 * reflection.
 */
package cn.prisatro.yopper.Service.Http.SubmitDatingPurpose;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class SubmitDatingPurposeBean extends ParameterBean {
    private int userId;
    private int purpose;

    public int getUserId() { return userId; }

    public int getPurpose() { return purpose; }
}
