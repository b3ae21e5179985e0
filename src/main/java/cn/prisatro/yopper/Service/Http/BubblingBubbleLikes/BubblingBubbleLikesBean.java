/*
 * Paging parameters for a bubble's likes: the bubble id, a start offset and a rows count, all ints
 * that read 0 until set.
 */
package cn.prisatro.yopper.Service.Http.BubblingBubbleLikes;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BubblingBubbleLikesBean extends ParameterBean {
    private int id;
    private int start;
    private int rows;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
