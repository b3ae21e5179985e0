/*
 * Read-only holder of one bubble message: the bubble id, the sender's id, name and headImg, and
 * the content. It has no setters and no constructor arguments, so its fields can only be filled by
 * reflection or Java deserialization; otherwise they stay 0 and null.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

public class BubbleMsgDto implements Serializable {
    private int bubbleId;
    private int userId;
    private String name;
    private String headImg;
    private String content;

    public int getBubbleId() {
        return bubbleId;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }
}
