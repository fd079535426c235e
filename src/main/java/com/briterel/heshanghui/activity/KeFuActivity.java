/*
 * Opens the customer service web page given by the "weburl" extra and passes activity results on
 * to WebChooser, which serves the page's file-upload requests.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.util.WebChooser;
import com.tm.gmy.R;

/**
 * Customer service page from "weburl"; the page may ask for a picture to upload, which WebChooser
 * handles.
 */
public class KeFuActivity extends BaseTitleActivity {
    private WebChooser webChooser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ke_fu;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("在线客服");
        WebView webView = (WebView) findViewById(R.id.webView);
        webChooser = new WebChooser(webView);
        // With a WebViewClient set, links the page opens load inside this WebView instead of an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to WebChooser without filtering by request code.
        webChooser.onActivityResult(requestCode, resultCode, data);
    }
}
