/*
 * Empty IntentService: each delivered intent runs onHandleIntent on the service's worker thread
 * and is ignored, after which the service stops itself.
 */
package com.briterel.heshanghui.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * Receiver the push SDK hands its messages to (PushManager.registerPushIntentService); the
 * push stand-in delivers none, so there is nothing to handle.
 */
public class DemoIntentService extends IntentService {

    public DemoIntentService() {
        // The string names the worker thread.
        super("DemoIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
