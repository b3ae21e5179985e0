// Stand-in for Tencent IM SDK v2 (not served on Maven Central): the IM singleton; it keeps the settings and the group listener it is given (the chat relay is elsewhere).
package com.tencent;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMOfflinePushSettings offlinePushSettings;
    private TIMGroupSettings groupSettings;
    private TIMGroupAssistantListener groupAssistantListener;
    private boolean groupInfoStorage;
    private boolean recentContact = true;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    public void disableRecentContact() {
        recentContact = false;
    }

    public void enableGroupInfoStorage(boolean enable) {
        groupInfoStorage = enable;
    }

    public void setGroupAssistantListener(TIMGroupAssistantListener listener) {
        groupAssistantListener = listener;
    }

    public void initGroupSettings(TIMGroupSettings settings) {
        groupSettings = settings;
    }
}
