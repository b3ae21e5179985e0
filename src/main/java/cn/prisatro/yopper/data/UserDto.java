/*
 * Detailed user data: a profile, a public album with a mask string and an int maximum, the latest
 * dating wish, and a privacy album with an unlock flag. Some fields have setters and some only
 * getters, so callers can change only the profile, album, mask and unlock flag through this class.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

/**
 * 用户详情
 */
public class UserDto implements Serializable {
    private Profile profile;
    private List<String> album;
    private String albumMask;
    /**
     * Upper bound stored beside the album; it has no setter, so only its getter is available here.
     */
    private int albumMax;
    private LatestWish latestWish;
    private List<String> privacyAlbum;
    private boolean unlockPrivacyAlbum;

    /** 最新的约会意愿 */
    public static class LatestWish implements Serializable {
        /**
         * Text of the wish; datingTypeImageUrl holds the image URL for its dating type.
         */
        private String content;
        private String datingTypeImageUrl;

        public String getContent() {
            return content;
        }

        public String getDatingTypeImageUrl() {
            return datingTypeImageUrl;
        }
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }

    public String getAlbumMask() {
        return albumMask;
    }

    public void setAlbumMask(String albumMask) {
        this.albumMask = albumMask;
    }

    public int getAlbumMax() {
        return albumMax;
    }

    public LatestWish getLatestWish() {
        return latestWish;
    }

    public List<String> getPrivacyAlbum() {
        return privacyAlbum;
    }

    public void setUnlockPrivacyAlbum(boolean unlockPrivacyAlbum) {
        this.unlockPrivacyAlbum = unlockPrivacyAlbum;
    }
}
