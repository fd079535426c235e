// Stand-in for the Pangle ad SDK (not served): there is no ad service here, so every load reports
// "no ad" (code 20001) to its listener's onError.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdNative NO_AD = new TTAdNative() {
        @Override
        public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
            // onError fires inside the load call, not later as the SDK's does.
            listener.onError(20001, "no ad");
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            listener.onError(20001, "no ad");
        }
    };
    private static final TTAdManager MANAGER = context -> NO_AD;

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
