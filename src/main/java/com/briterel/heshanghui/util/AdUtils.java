/*
 * Builds the AdSlot requests and TTAdNative loaders of the com.bytedance ad SDK used for reward
 * videos.
 */
package com.briterel.heshanghui.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.briterel.heshanghui.config.TTAdManagerHolder;

public final class AdUtils {

    /**
     * Slot for one reward ("激励") video of the given code id and orientation.
     */
    public static AdSlot getJiLiAdSlot(String codeId, int orientation) {
        // Deep links are allowed so an ad can open an installed app directly.
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build();
    }

    public static TTAdNative createAdNative(Context context) {
        // Asks the manager held by TTAdManagerHolder for a loader bound to the given context.
        return TTAdManagerHolder.get().createAdNative(context);
    }
}
