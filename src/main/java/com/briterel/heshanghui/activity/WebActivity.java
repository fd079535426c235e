package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.tm.gmy.R;

/**
 * Web page screen: loads "weburl", titled by "title" or else by the page. type 1 marks the VIP
 * pages, whose script starts the VIP payment; VipPaymentActivity closes this screen through
 * webActivity once paid.
 */
public class WebActivity extends BaseTitleActivity {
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
                if (title == null && mTvTitle != null) {
                    mTvTitle.setText(pageTitle);
                }
            }
        });
        if (getIntent().getIntExtra("type", 0) == 1) {
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void pay(String orderid, int payWay) {
                    startActivity(new Intent(WebActivity.this, VipPaymentActivity.class)
                            .putExtra("orderid", orderid).putExtra("pay_way", payWay));
                }
            }, "android");
        }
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
