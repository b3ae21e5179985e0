/*
 * Response shape for a set of bubbles: a total plus a list of Bubbling entries. Each entry carries
 * its author, text, images, address, distance, counts, liked flag and a list of comments. The
 * nested User type serves bubble authors, commenters and reply targets, and BubblingPraiseDto
 * reuses it. Every class here is Serializable and has getters only, so instances are read, not
 * built, by callers.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

/**
 * 冒泡列表(附近的或某个用户的)
 */
public class BubblingDto implements Serializable {
    /**
     * Stored separately from list, so nothing here makes it equal to list.size().
     */
    private int total;
    private List<Bubbling> list;

    /** 一条冒泡 */
    public static class Bubbling implements Serializable {
        private int id;
        private User user;
        private String text;
        private List<String> images;
        private String address;
        private double distance;
        private String createTime;
        private int likeCount;
        private int commentCount;
        /**
         * Primitive boolean, so a bubble whose data omits it reads as not liked.
         */
        private boolean liked;
        /**
         * Stored independently of commentCount; nothing here keeps the list length and the count
         * in step.
         */
        private List<Comment> comments;

        public int getId() {
            return id;
        }

        public User getUser() {
            return user;
        }

        public String getText() {
            return text;
        }

        public List<String> getImages() {
            return images;
        }

        public String getAddress() {
            return address;
        }

        public double getDistance() {
            return distance;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public boolean isLiked() {
            return liked;
        }

        public List<Comment> getComments() {
            return comments;
        }
    }

    /**
     * Minimal user reference with id, name and headImg. It is used for bubble authors, commenters
     * and comment targets, and as the element type of BubblingPraiseDto's list.
     */
    public static class User implements Serializable {
        private int id;
        private String name;
        private String headImg;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadImg() {
            return headImg;
        }
    }

    public static class Comment implements Serializable {
        private User user;
        /**
         * Independent of user; nothing in this class requires it to be set.
         */
        private User toUser;
        private String comment;

        public User getUser() {
            return user;
        }

        public User getToUser() {
            return toUser;
        }

        public String getComment() {
            return comment;
        }
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<Bubbling> getList() {
        return list;
    }
}
