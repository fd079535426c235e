/*
 * Single access point to the ad SDK's manager; each call returns whatever TTAdSdk.getAdManager
 * gives, with no caching here.
 */
package com.briterel.heshanghui.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Access to the ads SDK's manager.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
