/*
 * Parameter bean for commenting on a bubble: a numeric bubble id, the comment text, and a ToUserID
 * wrapper that stays null unless set.
 */
package cn.prisatro.yopper.Service.Http.BubblingBubbleComments;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BubblingBubbleCommentsBean extends ParameterBean {
    private int id;
    private String comment;
    private ToUserID toUserID;

    /**
     * Wraps the target user id in its own object, so the id sits one level down as toUserId
     * instead of directly on the bean.
     */
    public static class ToUserID {
        private int toUserId;

        public int getToUserId() {
            return toUserId;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ToUserID getToUserID() {
        return toUserID;
    }

    public void setToUserID(ToUserID toUserID) {
        this.toUserID = toUserID;
    }
}
