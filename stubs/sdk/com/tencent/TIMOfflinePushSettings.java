// Stand-in for Tencent IM SDK v2 (not served on Maven Central): offline push settings (kept, nothing is pushed).
package com.tencent;

import android.net.Uri;

public class TIMOfflinePushSettings {
    private boolean enabled;
    private Uri c2cSound;
    private Uri groupSound;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setC2cMsgRemindSound(Uri sound) {
        c2cSound = sound;
    }

    public void setGroupMsgRemindSound(Uri sound) {
        groupSound = sound;
    }
}
