/*
 * Read-only history entry that links a BumpResults user with a bump time and a display address,
 * both kept as raw strings.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

public class RespBumpFriendsList implements Serializable {
    private BumpResults bumpFriend;
    private String bumpTime;
    private String displayAddress;

    public BumpResults getBumpFriend() {
        return bumpFriend;
    }

    public String getBumpTime() {
        return bumpTime;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }
}
