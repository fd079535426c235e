/*
 * Looks up the title-bar views of a BaseFragment layout by id, stores them in the fragment's
 * public fields, and clears them again on unbind.
 */
package com.briterel.heshanghui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.gmy.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  public BaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type, and a missing or mistyped view
    // throws, so BaseFragment layouts need all six ids, search_head included.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.titlebar_img_back, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_text_title, "field 'mTvTitle'", TextView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.titlebar_img_right, "field 'mImgRight'", ImageView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'mTvRight'", TextView.class);
    target.search_head = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'search_head'", TextView.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mImgRight = null;
    target.mRlTitleBar = null;
    target.mTvRight = null;
    target.search_head = null;

    this.target = null;
  }
}
