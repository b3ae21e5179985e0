/*
 * Paging parameters for one user's bump history: the userId whose history is wanted, a start
 * offset and a rows count, all ints defaulting to 0.
 */
package cn.prisatro.yopper.Service.Http.BumpHistory;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BumpHistoryBean extends ParameterBean {
    private int userId;
    private int start;
    private int rows;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
