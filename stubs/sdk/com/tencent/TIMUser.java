// Stand-in for Tencent IM SDK v2 (not served on Maven Central): the account an app logs in with.
package com.tencent;

public class TIMUser {
    private String identifier, accountType, appIdAt3rd;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
        this.appIdAt3rd = appIdAt3rd;
    }
}
