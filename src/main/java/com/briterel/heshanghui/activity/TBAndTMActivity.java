/*
 * Shows a how-to page in a WebView, loaded from the "shopUrl" intent extra, and steers taps on
 * shop links toward the installed Tmall or Taobao app. Both shouldOverrideUrlLoading overloads
 * apply the same rule. A URL containing "tmall" is checked first, then "taobao", and if the
 * matching package is installed, SomeUtil.gotoShop opens it. When the package is missing, a prompt
 * to install it is shown and the default WebViewClient decision applies.
 */
package com.briterel.heshanghui.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

/**
 * 淘宝操作指南
 */
public class TBAndTMActivity extends BaseTitleActivity {


    WebView webView;
    TextView webBtn;
    private String url;

    @Override
    protected void initView() {
        mTvTitle.setText("操作指南");

        url = getIntent().getStringExtra("shopUrl");
        // The client is set before loadUrl so that later link taps in the page reach the overrides
        // below.
        webView.setWebViewClient(client);

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

    }

    WebViewClient client = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();

            // A URL that contains both words takes this branch. Returning false after gotoShop
            // lets the WebView also keep loading the same URL.
            if (url.contains("tmall")) {
                if (SomeUtil.isInstalledOfApp(TBAndTMActivity.this, "com.tmall.wireless")) {
                    SomeUtil.gotoShop(TBAndTMActivity.this, url);
                    return false;
                }else {
                    displayMessage("请先安装天猫");
                }

            } else if (url.contains("taobao")) {
                if (SomeUtil.isInstalledOfApp(TBAndTMActivity.this, "com.taobao.taobao")) {
                    SomeUtil.gotoShop(TBAndTMActivity.this, url);
                    return false;
                }else {
                    displayMessage("请先安装淘宝");
                }
            }

            return super.shouldOverrideUrlLoading(view, request);
        }

        // String-based overload with the same rules, for platform versions that call it instead of
        // the request version.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.contains("tmall")) {
                if (SomeUtil.isInstalledOfApp(TBAndTMActivity.this, "com.tmall.wireless")) {
                    SomeUtil.gotoShop(TBAndTMActivity.this, url);
                    return false;
                }else {
                    displayMessage("请先安装天猫");
                }

            } else if (url.contains("taobao")) {
                if (SomeUtil.isInstalledOfApp(TBAndTMActivity.this, "com.taobao.taobao")) {
                    SomeUtil.gotoShop(TBAndTMActivity.this, url);
                    return false;
                }else {
                    displayMessage("请先安装淘宝");
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    public void onViewClicked() {

    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_tb_and_tm;
    }

}
