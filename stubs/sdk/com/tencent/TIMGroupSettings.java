// Stand-in for Tencent IM SDK v2 (not served on Maven Central): which group and member info the IM keeps.
package com.tencent;

public class TIMGroupSettings {
    private Options groupInfoOptions;
    private Options memberInfoOptions;

    public void setGroupInfoOptions(Options options) {
        groupInfoOptions = options;
    }

    public void setMemberInfoOptions(Options options) {
        memberInfoOptions = options;
    }

    public class Options {
    }
}
