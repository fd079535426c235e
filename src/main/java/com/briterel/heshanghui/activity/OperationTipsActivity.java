/*
 * Shows a guide page in a WebView. A click on the start text forwards the received bean to
 * SuperZdActivity and closes this screen.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.tm.gmy.R;

public class OperationTipsActivity extends BaseTitleActivity {

    WebView webView;
    TextView tipsTvStartzd;
    private LiuliangkaStatisBean bean;
    TextView searchHead;
    ImageView titlebarImgKefu;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_tips;
    }

    @Override
    protected void initView() {

        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        mTvTitle.setText("操作指南");
        // The address is the backend.webapp system property, or the default base when that is
        // unset, with Home/jiebang appended, so the base has to end in a slash.
        webView.loadUrl(System.getProperty("backend.webapp", "https://web.app.example/") + "Home/jiebang");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    public void onViewClicked() {
        dontDoTwiceIntent();
    }

    private long firstTime = 0;

    // Ignores repeated clicks within 700 ms
    private void dontDoTwiceIntent() {
        long secondTime = System.currentTimeMillis();
        // firstTime starts at 0, so the first click always passes. A later click 300 ms after the
        // last accepted one is ignored; one 800 ms after is accepted.
        if (secondTime - firstTime > 700) {
            firstTime = secondTime;
            startActivity(new Intent(this, SuperZdActivity.class).putExtra("bean", bean));
            finish();
        }

    }
}
