/*
 * Shows a launch screen with an ad image and a countdown skip button, then opens MainActivity.
 * initView first shows the ad cached in preferences, starts a one-second Handler tick and requests
 * a fresh ad. A successful response replaces the cache and enables the image. The countdown, the
 * skip button, a tapped ad and a failed request each leave for another screen and finish this one.
 * All of these except the ad forward any pushModel extra to MainActivity.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends FragmentActivity {

    Button splashGo;
    ImageView img;
    /**
     * Adds the slide animation to every one-argument startActivity call made here; the
     * startActivities calls in advTo do not pass through this override.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
    /**
     * Seconds left on the skip label: the ticks at one, two and three seconds show 3, 2 and 1, and
     * the tick at four seconds finds 0 and navigates.
     */
    private int count = 3;
    /**
     * Message 1 is the countdown tick; each tick reposts itself one second later until count
     * reaches 0.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    splashGo.setText("跳过" + count);
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    splashGo.setText("跳过");
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    if (getIntent().hasExtra("pushModel")) {
                        intent.putExtra("pushModel", getIntent().getSerializableExtra("pushModel"));
                    }
                    startActivity(intent);
                    finish();
                }
            }
            return false;
        }
    });
    private HomeAdPicList model;
    Unbinder unbinder;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so it cannot fire after destroy and start MainActivity from a dead
        // screen.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        // The image stays disabled until a fresh ad arrives, so a tap cannot follow the cached
        // ad's link.
        img.setEnabled(false);
        // Ad stored by the previous successful request, shown before the network call returns.
        model = LD_PreferencesUtil.getObject("homeAdModel", HomeAdPicList.class);
        if (model != null) {
            GlideImageLoader.getInstance().displayImage(this, model._picpath, img, true, 3);
        }
        // Starts the countdown before the request, so the screen still moves on if the request
        // never answers.
        mHandler.sendEmptyMessageDelayed(1, 1000);
        requestImage();
    }

    private void requestImage() {
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> maps = new HashMap<>();
        // The start-page query carries the screen width and height.
        maps.put("Width", LD_SystemUtils.getScreenWidth(this));
        maps.put("Height", LD_SystemUtils.getScreenHeight(this));
        newNetRequest.queryModel(NEWURLAPI.STARTPAGE, HomeAdPicList.class, maps, new NewNetRequest.OnQueryModelListener<HomeAdPicList>() {
            @Override
            public void success(HomeAdPicList o) {
                // A null body leaves the cached ad and the disabled image in place.
                if (o != null) {
                    model = o;
                    // Saved under the same key initView reads, so the next launch shows this ad
                    // first.
                    LD_PreferencesUtil.setObject("homeAdModel", o);
                    GlideImageLoader.getInstance().displayImage(getApplicationContext(), model._picpath, img, true, 3);
                    img.setEnabled(true);
                }
            }

            @Override
            public void fail(String msg) {
                // The countdown, skip or ad may already have left this screen for another.
                if (isFinishing()) return;
                // Leaves for MainActivity at once instead of waiting for the countdown; finish
                // then triggers onDestroy, which clears the pending tick.
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                if (getIntent().hasExtra("pushModel")) {
                    intent.putExtra("pushModel", getIntent().getSerializableExtra("pushModel"));
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void login(String msg) {

            }
        });
    }

    /**
     * The skip path forwards the pushModel extra, like the countdown and failure paths.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            // 跳过
            case R.id.splash_go:
                // removeCallbacksAndMessages(null) also drops any other pending work on this
                // handler, so nothing fires after the jump.
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(this, MainActivity.class);
                if (getIntent().hasExtra("pushModel")) {
                    intent.putExtra("pushModel", getIntent().getSerializableExtra("pushModel"));
                }
                startActivity(intent);
                finish();
                break;

            case R.id.img:
                // model may be the cached ad or the fresh one, but a tap only arrives after
                // success has enabled the image.
                if (model != null) {
                    advTo(model._pictype, model._toid);
                }
                break;
        }
    }

    /**
     * Maps the ad's pictype to a destination. Types 1 (product detail), 2 (goods list) and 5 (web
     * page) open above MainActivity through startActivities, so back leads to MainActivity. Type 6
     * opens coupons only for a logged-in user. Any other type, or 6 without login, does nothing
     * and the countdown keeps running.
     */
    private void advTo(int pictype, String ToId) {
        Intent intent = new Intent(this, MainActivity.class);
        switch (pictype) {
            case 6: {
                //领取卡券
                if (BaseApplication.loginModel != null) {
                    mHandler.removeMessages(1);
                    mHandler.removeCallbacksAndMessages(null);
                    startActivity(new Intent(this, CouponActivity.class));
                    finish();
                }
                break;
            }
            case 1: {
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent intent1 = new Intent(this, ProductDetailActivity.class);
                intent1.putExtra("productId", ToId);
                startActivities(new Intent[]{intent, intent1});
                finish();
                break;
            }
            case 2: {
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent intent1 = new Intent(this, GoodsListActivity.class);
                intent1.putExtra("typeID", ToId);
                startActivities(new Intent[]{intent, intent1});
                finish();
                break;
            }
            case 5: {
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("weburl", ToId);
                startActivities(new Intent[]{intent, intent1});
                finish();
                break;
            }
        }
    }

    public int getLayoutId() {
        return R.layout.activity_splash;
    }

}
