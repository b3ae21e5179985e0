// Stand-in for Umeng push 2.x (not served on Maven Central): app-start and alias calls succeed and do nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
    }

    public boolean addAlias(String alias, String type) throws Exception {
        return true;
    }

    public boolean removeAlias(String alias, String type) throws Exception {
        return true;
    }
}
