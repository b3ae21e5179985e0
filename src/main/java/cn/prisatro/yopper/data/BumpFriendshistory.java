/*
 * Read-only page of bump history: a total and a list of RespBumpFriendsList entries, each pairing
 * a bumped user with a time and an address.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

public class BumpFriendshistory implements Serializable {
    private int total;
    private List<RespBumpFriendsList> list;

    public int getTotal() {
        return total;
    }

    public List<RespBumpFriendsList> getList() {
        return list;
    }
}
