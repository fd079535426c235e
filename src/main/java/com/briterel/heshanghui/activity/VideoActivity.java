/*
 * Plays a video from the "videoUrl" intent extra in a full-screen VideoView with standard media
 * controls. If the player reports an error, it loads the same URL in a WebView instead. initView
 * wires up playback, the back button and the error handler. The error handler hides the player,
 * shows the web view and calls initWeb. Configuration changes keep the player filling its parent
 * and the window full screen, and onDestroy stops any playback still running.
 */
package com.briterel.heshanghui.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.util.LogUtil;
import com.tm.gmy.R;

public class VideoActivity extends BaseActivity {
    /**
     * Self-reference set in initView and used as the Context for the MediaController.
     */
    public VideoActivity videoActivity;
    ImageButton backIb;
    LinearLayout videoBackLl;
    private String videoUrl;

    VideoView videoView;
    WebView videoweb;
    /**
     * Read from the "type" extra and -1 when the extra is absent; only in that case does the error
     * handler show a message.
     */
    private int type;


    @Override
    public void setWindowFeature() {
        super.setWindowFeature();
        // requestWindowFeature only takes effect before the content view is set, so this hook has
        // to run before the layout is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        videoActivity = this;
        videoUrl = getIntent().getStringExtra("videoUrl");
        type = getIntent().getIntExtra("type", -1);
        LogUtil.d("VideoView", "videoUrl--->" + videoUrl);
        // The same string is kept in videoUrl so that initWeb can load it if playback fails.
        videoView.setVideoPath(videoUrl);
        videoView.setMediaController(new MediaController(videoActivity));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.d("VideoView", "onPrepared: ");
                // Calling start here as well as right after setup makes playback begin once the
                // media is ready.
                mp.start();
            }
        });
        videoView.requestFocus();
        videoView.start();
        backIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.d("VideoView", "onError: " + "what--->" + what + "   " + "extra--->" + extra);
                // Stops the player before the views are swapped so it no longer works behind the
                // hidden view.
                videoView.stopPlayback();
                if (type == -1)
                    displayMessage("视频错误");
                videoView.setVisibility(View.GONE);
                videoweb.setVisibility(View.VISIBLE);

                initWeb();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and no completion callback follows.
                return true;
            }
        });
    }

    private void initWeb() {
        videoweb.loadUrl(videoUrl);
        Log.d("loadUrl", "initWeb: " + videoweb);
        videoweb.getSettings().setJavaScriptEnabled(true);
        videoweb.getSettings().setUseWideViewPort(true);
        videoweb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view and true is returned, so navigation stays
                // inside the web view instead of going to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In either orientation the video gets match-parent size, centered in its parent, and the
        // forced-not-fullscreen flag is swapped for fullscreen. The RelativeLayout params require
        // the video view's parent to be a RelativeLayout.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(layoutParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(layoutParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped only when something is playing; the field is then cleared so the
        // view reference is dropped once the activity is gone.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }
}
