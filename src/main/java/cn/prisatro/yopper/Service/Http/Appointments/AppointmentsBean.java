/*
 * Request values for one page of a user's appointments, read by AppointmentsService.
 */
package cn.prisatro.yopper.Service.Http.Appointments;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class AppointmentsBean  extends ParameterBean{
    /**
     * Goes into the URL path, not into the parameter map.
     */
    private int userId;
    /**
     * The getter is isHistory and the setter is setIsHistory; AppointmentsService sends this value
     * under the key IsHistory.
     */
    private boolean IsHistory;
    private int Start;
    private int Rows;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isHistory() {
        return IsHistory;
    }

    public void setIsHistory(boolean IsHistory) {
        this.IsHistory = IsHistory;
    }

    public int getStart() {
        return Start;
    }

    public void setStart(int Start) {
        this.Start = Start;
    }

    public int getRows() {
        return Rows;
    }

    public void setRows(int Rows) {
        this.Rows = Rows;
    }
}
