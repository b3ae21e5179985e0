/*
 * Mutable bean for a user's video: owner id, a verified flag, video and cover image URLs, and a
 * visitor count, each with a getter and setter; the class is Serializable.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

public class VideoDetailDto implements Serializable {
    private int userId;
    private boolean verified;
    private String videoUrl;
    private String coverImgUrl;
    /**
     * Plain int count; nothing in this class rejects negative values or other out-of-range values.
     */
    private int visitorCount;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }
}
