// Stand-in for the Getui push SDK (not served): there is no push service here, so these do nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<?> service) {
    }

    public void initialize(Context context, Class<?> service) {
    }
}
