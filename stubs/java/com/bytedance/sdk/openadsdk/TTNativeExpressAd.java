// Stand-in for the Pangle ad SDK (not served): a loaded express ad (none ever loads here).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    void render();

    void destroy();

    int getInteractionType();

    void setVideoAdListener(ExpressVideoAdListener listener);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
