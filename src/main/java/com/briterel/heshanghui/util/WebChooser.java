/*
 * Connects a WebView's file-upload requests to the system content picker and hands the picked
 * images back to the page. The constructor configures the WebView and installs a WebChromeClient
 * whose chooser callbacks store the page's ValueCallback in one of two fields and launch an image
 * picker under request code 1005. The host activity must pass its onActivityResult calls into
 * onActivityResult here. That method delivers the result to whichever callback is pending and
 * clears it, so the next upload request starts fresh.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Description: 选择上传图片
 */
public class WebChooser {
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ValueCallback<Uri> uploadMessage;
    private WebView webView;
    private Activity activity;

    public WebChooser(WebView webView) {
        this.webView = webView;
        // The WebView must have been created with an Activity context; any other context makes
        // this cast throw ClassCastException.
        activity = (Activity) webView.getContext();
        webViewConfigSet();
    }

    private void webViewConfigSet() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtil.d("Tag", "onJsAlert: " + message);
                // Confirming the JsResult lets the page's alert() call return; returning true
                // tells the WebView the alert is handled, so it shows no dialog of its own and the
                // message appears as a toast instead.
                result.confirm();
                ToastUtil.showShortToast(activity, message);
                return true;
            }

            //***************上传文件回调 start*************************
            /**
             * 5.0以下的图片选择页面返回监听
             */
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // These overloads carry no @Override; older WebView versions find them by their
                // exact signatures, so their names and parameter lists must not change.
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String s) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }


            /**
             * 5.0及以上的图片选择页面返回监听
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = valueCallback;
                openImageChooserActivity();
                // Returning true promises the WebView that valueCallback will be called, which
                // onActivityResultAboveL does with the picked URIs or null.
                return true;
            }

            //***************上传文件回调 end*************************


        });
    }


    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        ((Activity) webView.getContext()).startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1005);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1005) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled picker or a missing Intent gives null, so the waiting callback still
            // gets an answer.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // For any other request code, a still pending callback receives null and is cleared.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1005 || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the Intent carries a data string, it replaces the clip data array with a
                // single URI; clip items are kept only when no data string is present.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Cancelling leaves results null; the callback is cleared after delivery so a second
        // result cannot reach it.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

}
