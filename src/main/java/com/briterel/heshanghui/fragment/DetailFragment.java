/*
 * Shows the page at a URL in a WebView, with the base title bar hidden. newInstance stores the URL
 * under "url" in the arguments, onCreateView reads it back into url, and initView loads it.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.briterel.heshanghui.base.BaseFragment;
import com.tm.gmy.R;

public class DetailFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    protected void initView() {
        mRlTitleBar.setVisibility(View.GONE);

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public static DetailFragment newInstance(String url) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // url is read before the base onCreateView runs, so it is set for anything that call
        // triggers. getArguments() is null unless the fragment came from newInstance.
        url = getArguments().getString("url");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
