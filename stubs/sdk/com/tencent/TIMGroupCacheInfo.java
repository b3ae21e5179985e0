// Stand-in for Tencent IM SDK v2 (not served on Maven Central): the cached info of a group.
package com.tencent;

public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo = new TIMGroupDetailInfo();

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }
}
