/*
 * Parameter bean for an appointment comment: a string id, a complete flag and the comment text,
 * each with a plain getter and setter.
 */
package cn.prisatro.yopper.Service.Http.AppointMentsComment;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class AppointMentsCommentBean extends ParameterBean {
    private String id;
    /**
     * A primitive boolean, so it reads false until setComplete is called.
     */
    private boolean complete;
    private String comment;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public boolean isComplete() { return complete; }

    public void setComplete(boolean complete) { this.complete = complete; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }
}
