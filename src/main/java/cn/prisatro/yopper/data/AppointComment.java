/*
 * Holds one date evaluation: the comment text, its creation time as a string, and a completion
 * flag. It is Serializable so it can travel inside AppointDetailDto.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 约会评价 */
public class AppointComment implements Serializable {
    /**
     * The flag has a setter but no getter here.
     */
    private boolean complete;
    private String comment;
    private String createTime;

    public void setComplete(boolean complete) { this.complete = complete; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    public String getCreateTime() { return createTime; }

    public void setCreateTime(String createTime) { this.createTime = createTime; }
}
