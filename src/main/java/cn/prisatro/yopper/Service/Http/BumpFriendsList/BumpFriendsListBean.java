/*
 * Paging parameters for the bump friends list: a start offset and a rows count, both 0 until set.
 */
package cn.prisatro.yopper.Service.Http.BumpFriendsList;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BumpFriendsListBean extends ParameterBean {
    private int start;
    private int rows;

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
