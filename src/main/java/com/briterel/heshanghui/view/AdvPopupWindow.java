/*
 * Shows an express ad from the TTNativeExpressAd SDK in a popup and rewards the user only after
 * the ad's video has played to the end. bindAdListener wires the ad's video, render and download
 * callbacks: rendering fills mFrameLayout, progress updates the countdown text, and completion
 * sets isComplete and notifies the CompleteListener. The close button and the overridden dismiss()
 * share the flags isComplete, close and isOverCount. A finished ad closes and requests the reward
 * through getJinDou, while an unfinished one shows a warning dialog unless close is set. addAd
 * resets the per-ad flags so the same popup can show another ad.
 */
package com.briterel.heshanghui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AdvPopupWindow extends BasePopupWomdow {

    private FrameLayout mFrameLayout;
    private TextView time;
    private Context mContext;
    private TTNativeExpressAd mTtNativeExpressAd;
    private static final String TAG = "AdvPopupWindow";

    private CompleteListener completeListener;
    private boolean isComplete = false;
    private boolean mHasShowDownloadActive = false;
    private boolean isOverCount = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


        }
    };

    public AdvPopupWindow(Activity context, TTNativeExpressAd ttNativeExpressAd, boolean isOverCount) {
        mContext = context;
        mTtNativeExpressAd = ttNativeExpressAd;
        this.isOverCount = isOverCount;

        //如果检测到超过配置次数,则只能关闭
        close = this.isOverCount;
        onCreat(context);
    }

    @Override
    protected void initView(View view) {
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.fragmentView);
        // The countdown TextView; it is shown when the video starts playing and hidden on every
        // dismiss() call.
        time = (TextView) view.findViewById(com.gxz.R.id.time);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //看广告超过限制次数
                if (isOverCount) {
                    close = true;
                    dismiss();
                } else if (isComplete) {
                    getJinDou();

                    dismiss();
                } else {
                    // An unfinished ad asks for confirmation; closing only happens through the
                    // dialog's close-anyway button.
                    showAdDialog();
                }

            }
        });

        // A null ad passed to the constructor gets its listeners later through addAd.
        if (mTtNativeExpressAd != null) {
            bindAdListener();
        }

    }

    public void addAd(TTNativeExpressAd ttNativeExpressAd) {
        // Drops the previous ad's view and resets isComplete, the download flag and isOverCount,
        // so the new ad starts unfinished and must be watched to the end; mFrameLayout must
        // already be set by initView.
        mFrameLayout.removeAllViews();
        isComplete = false;
        mHasShowDownloadActive = false;
        isOverCount = false;

        mTtNativeExpressAd = ttNativeExpressAd;
        bindAdListener();
    }

    /**
     * Field initializers run before the constructor body, so the constructor's assignment from
     * isOverCount takes effect despite this later declaration. Once true, dismiss() closes an
     * unfinished ad without warning.
     */
    private boolean close = false;

    private void showAdDialog() {
        LD_DialogUtil.showDialog(mContext, "注意", "提前关闭广告将无法获得奖励", "继续观看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "坚持关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Setting close before calling dismiss() makes the override take its closing
                // branch instead of showing this dialog again.
                close = true;
                dialog.dismiss();
                dismiss();
            }
        });

    }

    private void bindAdListener() {

        mTtNativeExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                LogUtil.d(TAG, "onVideoLoad: ");
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                LogUtil.d(TAG, "onVideoError: ");
                // dismiss() follows its usual rules here: with close still false and the video
                // unfinished, it opens the warning dialog rather than closing.
                dismiss();
                if (completeListener != null) {
                    completeListener.onComplete(false);
                }
            }

            @Override
            public void onVideoAdStartPlay() {
                LogUtil.d(TAG, "onVideoAdStartPlay: ");
                time.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoAdPaused() {
                LogUtil.d(TAG, "onVideoAdPaused: ");
            }

            @Override
            public void onVideoAdContinuePlay() {
                LogUtil.d(TAG, "onVideoAdContinuePlay: ");
            }

            @Override
            public void onProgressUpdate(long l, long l1) {

                if (!isComplete) {
                    // With l = 12500 and l1 = 30000, whole-second division gives 30 - 12 = 18.
                    // Updates stop once the video is complete, leaving the last number shown.
                    time.setText((l1 / 1000) - (l / 1000) + "");
                }
            }

            @Override
            public void onVideoAdComplete() {
                LogUtil.d(TAG, "onVideoAdComplete: ");
                ToastUtil.showShortToast(mContext, "任务完成");

                // isComplete is what lets the close button grant the reward and lets dismiss()
                // close without a warning.
                isComplete = true;
                if (completeListener != null) {
                    completeListener.onComplete(true);
                }

            }

            @Override
            public void onClickRetry() {
                LogUtil.d(TAG, "onClickRetry: ");
            }
        });


        mTtNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                LogUtil.d(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int i) {
                LogUtil.d(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                LogUtil.d(TAG, s + " code:" + i);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                LogUtil.d(TAG, "渲染成功");

                // After completion a late render result is ignored, so the finished view is not
                // replaced.
                if(isComplete){
                    return ;
                }
                mFrameLayout.removeAllViews();
                mFrameLayout.addView(view);
            }
        });

        // Listeners are attached before render() so the render callbacks above receive its
        // outcome.
        mTtNativeExpressAd.render();

        // Only ads whose interaction type is a download get a download listener.
        if (mTtNativeExpressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        mTtNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });


    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }


    public interface CompleteListener {
        void onComplete(boolean isComplete);
    }

    /**
     * 刷新金豆
     */
    private void getJinDou() {

        // The reward request sends an empty parameter map to NEWURLAPI.ADSCORE; each outcome shows
        // the server's text as a toast.
        Map<String, Object> params = new HashMap<>();
        NewNetRequest<String> request = new NewNetRequest<>();
        request.upLoadData(NEWURLAPI.ADSCORE, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {

                ToastUtil.showShortToast(mContext, s);
                // Posting MyInfoRefreshEvent lets any EventBus subscriber reload the user's info
                // after the reward.
                EventBus.getDefault().post(new MyInfoRefreshEvent());
            }

            @Override
            public void login(String s) {
                ToastUtil.showShortToast(mContext, s);
            }

            @Override
            public void fail(String error) {

                ToastUtil.showShortToast(mContext, error);
            }
        });


    }


    @Override
    public void dismiss() {

        //是否完成
        if (isComplete) {
            super.dismiss();
        } else {
            if (close) {
                super.dismiss();
            } else {
                showAdDialog();
            }
        }
        // The countdown is hidden in every branch, even when the warning dialog keeps the popup
        // open.
        time.setVisibility(View.GONE);
    }

    @Override
    protected int getPopupLayout() {
        return R.layout.popupwindow_adv;
    }


    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {


        super.setOnDismissListener(onDismissListener);

        // The ad view is cleared and the ad destroyed at the moment a listener is set, not when
        // the popup is later dismissed; mFrameLayout comes from initView, so this must run after
        // the view is built.
        mFrameLayout.removeAllViews();
        if (mTtNativeExpressAd != null) {
            mTtNativeExpressAd.destroy();
        }

    }

}
