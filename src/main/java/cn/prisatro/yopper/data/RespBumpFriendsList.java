package cn.prisatro.yopper.data;

import java.io.Serializable;

public class RespBumpFriendsList implements Serializable {
    private BumpResults bumpFriend;
    private String bumpTime;
    private String displayAddress;

    public BumpResults getBumpFriend() {
        return bumpFriend;
    }

    public void setBumpFriend(BumpResults bumpFriend) {
        this.bumpFriend = bumpFriend;
    }

    public String getBumpTime() {
        return bumpTime;
    }

    public void setBumpTime(String bumpTime) {
        this.bumpTime = bumpTime;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public void setDisplayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
    }
}
