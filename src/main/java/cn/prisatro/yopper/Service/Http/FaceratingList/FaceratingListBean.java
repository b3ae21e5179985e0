/*
 * Holds the paging inputs for the facerating list request: a today-only flag, an offset and a row
 * count. FaceratingListService reads all three. Unset fields default to false and 0.
 */
package cn.prisatro.yopper.Service.Http.FaceratingList;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class FaceratingListBean extends ParameterBean {


    private boolean IsToday;
    private int Start;
    private int Rows;

    public boolean isToday() {
        return IsToday;
    }

    public void setToday(boolean today) {
        IsToday = today;
    }

    public int getStart() {
        return Start;
    }

    public void setStart(int start) {
        Start = start;
    }

    public int getRows() {
        return Rows;
    }

    public void setRows(int rows) {
        Rows = rows;
    }
}
