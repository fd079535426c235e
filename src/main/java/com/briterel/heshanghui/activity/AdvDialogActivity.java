/*
 * Shows one full-screen draw-feed express video ad and, once the video has played to its end,
 * submits a reward request and broadcasts refresh events. onCreate reads the advCount extra and
 * wires the close button, then initDrawFeedAd loads the ad and bindAdListener renders it into the
 * frame layout. The isComplete flag, set only when playback finishes, decides whether closing
 * submits the reward. With a non-zero count, closing early by button or back key goes through the
 * confirmation in showAdDialog instead of finishing directly.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briterel.heshanghui.config.TTAdManagerHolder;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.event.SignInInfoEvent;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.TToast;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdvDialogActivity extends Activity {
	private static final String TAG="AdvDialogActivity";
	ImageView img_close;
	private FrameLayout mFrameLayout;
	TTAdNative mTTAdNative;
	TextView time;
	private boolean mHasShowDownloadActive = false;

	private TTNativeExpressAd mTtNativeExpressAd;
	/**
	 * Set only by onVideoAdComplete; it gates the reward request, freezes the countdown at "0" and
	 * stops a later render from replacing the shown view.
	 */
	private boolean isComplete = false;
	/**
	 * Comes from the "advCount" extra and defaults to 0; zero lets the user close freely, with no
	 * warning and no reward request.
	 */
	private int count = 0;//次数
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_adv);
		// setStatusBarColor needs API 21, so the flags and the transparent color are applied only
		// there, letting the layout extend under the status bar with dark icons.
		if(Build.VERSION.SDK_INT >= 21) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}

		img_close = (ImageView) findViewById(R.id.img_close);
		mFrameLayout = (FrameLayout) findViewById(R.id.fragmentView);
		time = (TextView) findViewById(com.gxz.R.id.time);
		//获取次数
		count=getIntent().getIntExtra("advCount",0);

		img_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With count zero the close button finishes without calling getJinDou, even if the
				// video completed.
				if (count == 0) {
					AdvDialogActivity.this.finish();
					mFrameLayout.removeAllViews();
					if (mTtNativeExpressAd != null) {
						mTtNativeExpressAd.destroy();
					}
				} else {
					// Once complete, the reward is submitted and the screen closes; before that,
					// the warning dialog is shown and the activity stays open.
					if (isComplete) {
						getJinDou();
						AdvDialogActivity.this.finish();
						mFrameLayout.removeAllViews();
						if (mTtNativeExpressAd != null) {
							mTtNativeExpressAd.destroy();
						}
					} else {
						showAdDialog();
					}
				}

			}
		});
		initDrawFeedAd();

	}

	/**
	 * Requests a single ad with both the express view and the image sized 1080x1920; the result
	 * arrives later in the listener.
	 */
	private void initDrawFeedAd() {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId("YOUR_AD_CODE_ID")
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(1080, 1920)
				.setImageAcceptedSize(1080, 1920)
				.build();
		mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
		mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				TToast.show(AdvDialogActivity.this, "load error : " + code + ", " + message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// On a null or empty list the field stays null, so the close paths and onDestroy
				// skip destroy().
				if (ads == null || ads.size() == 0) {
					return;
				}
				mTtNativeExpressAd = ads.get(0);
				if (mTtNativeExpressAd != null) {
					bindAdListener();
				}
			}
		});

	}
	/**
	 * Both listeners are attached before render() because render() triggers the render callbacks;
	 * the download listener is attached only for download-type ads.
	 */
	private void bindAdListener() {
		//设置视频播放监听回调
		mTtNativeExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
			@Override
			public void onVideoLoad() {
				LogUtil.d(TAG, "onVideoLoad: ");
			}

			@Override
			public void onVideoError(int i, int i1) {
				LogUtil.d(TAG, "onVideoError: ");
				// A playback error closes the screen without any reward.
				finish();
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
			public void onProgressUpdate(long current, long duration) {
				if (!isComplete)
				{
					// Seconds are truncated separately before subtracting: duration 15500 ms and
					// current 4200 ms give 15 - 4 = 11.
					time.setText((duration/1000-current/1000)+"");
				}
				else
				{
					time.setText("0");
				}
			}

			@Override
			public void onVideoAdComplete() {
				LogUtil.d(TAG, "onVideoAdComplete: ");
				ToastUtil.showShortToast(AdvDialogActivity.this,"任务完成");
				isComplete=true;

			}

			@Override
			public void onClickRetry() {
				LogUtil.d(TAG, "onClickRetry: ");

			}
		});
		mTtNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				LogUtil.d(TAG,"广告被点击");

			}

			@Override
			public void onAdShow(View view, int type) {
				LogUtil.d(TAG,"广告展示");

			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				LogUtil.d(TAG,msg +" code:" + code);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				LogUtil.d(TAG,"渲染成功");
				// After completion a later render success is ignored, so the finished view is not
				// replaced.
				if (isComplete){
					return;
				}
				mFrameLayout.removeAllViews();
				mFrameLayout.addView(view);
			}
		});
		//调用TTNativeExpressAd.render(),开始渲染广告，触发渲染成功/失败后的callback
		mTtNativeExpressAd.render();
		// Ads of any other interaction type return here and get no download listener.
		if(mTtNativeExpressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
			return;
		}
		mTtNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {

			}
			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				// The flag flips only on the first active-download callback; later progress calls
				// leave it unchanged.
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
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
			}

			@Override
			public void onInstalled(String fileName, String appName) {

			}
		});
	}


	/**
	 * 提交看广告获得金豆
	 */
	private void getJinDou() {
		// Posts an empty parameter map to ADSCORE; every outcome toasts the returned text.
		NewNetRequest<String> nnr=new NewNetRequest<String>();

		nnr.upLoadData(NEWURLAPI.ADSCORE, new HashMap<String, Object>(), new NewNetRequest.OnUploadListener() {

			@Override
			public void success(String result) {
				ToastUtil.showShortToast(AdvDialogActivity.this,result);
				// Only a successful submission posts these two events, so subscribers reload the
				// user's info and sign-in data.
				EventBus.getDefault().post(new MyInfoRefreshEvent());
				EventBus.getDefault().post(new SignInInfoEvent());
			}


			@Override
			public void login(String result) {
				ToastUtil.showShortToast(AdvDialogActivity.this,result);
			}

			@Override
			public void fail(String result) {
				ToastUtil.showShortToast(AdvDialogActivity.this,result);
			}
		});
	}
	/**
	 * "继续观看" only dismisses the dialog and playback carries on; "坚持关闭" submits the reward only if
	 * the video completed, then clears the container, destroys the ad and finishes.
	 */
	private void showAdDialog(){
		LD_DialogUtil.showDialog(this, "注意", "提前关闭广告将无法获得奖励", "继续观看", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}, "坚持关闭", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (isComplete){
					getJinDou();
				}
				mFrameLayout.removeAllViews();
				if (mTtNativeExpressAd != null) {
					mTtNativeExpressAd.destroy();
				}
				dialog.dismiss();
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// With a non-zero count and a completed video, control falls through to the default
			// back handling, which does not call getJinDou.
			if (count == 0) {
				return super.onKeyDown(keyCode, event);
			} else {
				if (isComplete) {

				} else {
					showAdDialog();
					// Returning true consumes the back press, so the activity stays open while the
					// warning is shown.
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the container and destroys the ad on every exit path.
		mFrameLayout.removeAllViews();
		if (mTtNativeExpressAd != null) {
			mTtNativeExpressAd.destroy();
			// Nulling the field keeps any later null check from reaching this ad again.
			mTtNativeExpressAd = null;
		}
	}
}
