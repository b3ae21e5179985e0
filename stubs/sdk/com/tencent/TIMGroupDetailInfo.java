// Stand-in for Tencent IM SDK v2 (not served on Maven Central): a group's id, name, face URL and member count.
package com.tencent;

public class TIMGroupDetailInfo {
    private String groupId = "";
    private String groupName = "";
    private String faceUrl = "";
    private long memberNum;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
