/*
 * Binds the five title-bar views of a BaseTitleActivity by id into its public fields and sets them
 * to null on unbind.
 */
package com.briterel.heshanghui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.gmy.R;

public class BaseTitleActivity_ViewBinding<T extends BaseTitleActivity> implements Unbinder {
  protected T target;

  public BaseTitleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is required, so an absent id or a wrong view type throws during binding.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.titlebar_img_back, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_text_title, "field 'mTvTitle'", TextView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.titlebar_img_right, "field 'mImgRight'", ImageView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mImgRight = null;
    target.mRlTitleBar = null;
    target.mTvRight = null;

    this.target = null;
  }
}
