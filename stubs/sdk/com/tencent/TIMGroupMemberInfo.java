// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a group member.
package com.tencent;

public class TIMGroupMemberInfo {
    private String user = "";

    public String getUser() {
        return user;
    }
}
