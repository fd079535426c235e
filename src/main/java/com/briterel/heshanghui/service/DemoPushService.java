/*
 * Minimal service: onBind returns null, so it can be started but not bound.
 */
package com.briterel.heshanghui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service the push SDK runs in (PushManager.initialize); it offers no binding.
 */
public class DemoPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
