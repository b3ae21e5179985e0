/*
 * Result of one bump poll: a server timestamp and a nested BumpResult. BumpResult carries the
 * matched user, a message, the points earned and a list of Rewards, each with an icon and a title.
 * bumpResult is an object reference and stays null when the data omits it, so readers must check
 * it before calling getBumpFriend or getRewards.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

/**
 * 碰一碰轮询的结果: 服务器时间, 碰上时带碰友与奖励
 */
public class BumpPoll implements Serializable {
    /**
     * A long rather than an int, so values past 2147483647, such as epoch milliseconds, fit.
     */
    private long timestamp;
    private BumpResult bumpResult;

    public static class BumpResult implements Serializable {
        /**
         * Reuses BumpResults, the same user shape that RespBumpFriendsList uses for history
         * entries.
         */
        private BumpResults bumpFriend;
        private String msg;
        private int pointsGet;
        private List<Rewards> rewards;

        public BumpResults getBumpFriend() {
            return bumpFriend;
        }

        public String getMsg() {
            return msg;
        }

        public int getPointsGet() {
            return pointsGet;
        }

        public List<Rewards> getRewards() {
            return rewards;
        }
    }

    public static class Rewards implements Serializable {
        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public BumpResult getBumpResult() {
        return bumpResult;
    }
}
