/*
 * Shows one web page inside the titled base screen. initView publishes the activity in the static
 * webActivity and loads the "weburl" extra with JavaScript on. A plain WebViewClient keeps link
 * navigation inside the WebView. The bar text comes from the "title" extra when given; otherwise
 * each page title reported by the WebChromeClient replaces it.
 */
package com.briterel.heshanghui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.tm.gmy.R;

/**
 * Web page screen: loads "weburl", titled by "title" or else by the page. VipPaymentActivity
 * closes the open one through webActivity once paid.
 */
public class WebActivity extends BaseTitleActivity {
    /**
     * Set in initView and cleared in onDestroy only by the instance it points to; null once that
     * instance is gone.
     */
    public static WebActivity webActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        webActivity = this;
        final String title = getIntent().getStringExtra("title");
        if (title != null) {
            mTvTitle.setText(title);
        }
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A given title is never overwritten; without one, each newly loaded page's title
                // replaces the previous one.
                if (title == null && mTvTitle != null) {
                    mTvTitle.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer WebActivity may already have replaced this one.
        if (webActivity == this) {
            webActivity = null;
        }
    }
}
