/*
 * Read-only page of the users who liked one bubble: a total and a list of BubblingDto.User
 * references.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

/**
 * 一条冒泡的点赞人
 */
public class BubblingPraiseDto implements Serializable {
    private int total;
    private List<BubblingDto.User> list;

    public int getTotal() {
        return total;
    }

    public List<BubblingDto.User> getList() {
        return list;
    }
}
