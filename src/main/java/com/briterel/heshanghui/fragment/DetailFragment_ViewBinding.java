/*
 * Binds the fragment's webView field to the webView view in source after the base binding runs.
 * unbind clears that field after the base unbind.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.tm.gmy.R;

public class DetailFragment_ViewBinding<T extends DetailFragment> extends BaseFragment_ViewBinding<T> {
    public DetailFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.webView = null;
    }
}
