/*
 * Binds StoreActivity's header, tab and container views to its fields. The name, follow, home,
 * info and close views are looked up with findRequiredView, cast and stored in private fields, and
 * given debounced listeners that forward to onViewClicked. The remaining views are only assigned;
 * this includes the call button, whose click StoreActivity sets itself. unbind nulls all fourteen
 * target fields, detaches the five listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.view.StarView;
import com.tm.gmy.R;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  protected T target;

  private View storeNameView;
  private View storeFocusView;
  private View storeTohomeView;
  private View storeLlInfoView;
  private View storeImgCloseView;

  public StoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if activity_store lacks the id, so renaming an id in the layout
    // must be matched here.
    view = Utils.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = Utils.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    storeNameView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // onViewClicked twice, for example toggling follow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_focus, "field 'storeFocus' and method 'onViewClicked'");
    target.storeFocus = Utils.castView(view, R.id.store_focus, "field 'storeFocus'", TextView.class);
    storeFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_tohome, "field 'storeTohome' and method 'onViewClicked'");
    target.storeTohome = Utils.castView(view, R.id.store_tohome, "field 'storeTohome'", TextView.class);
    storeTohomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views, bound without listeners.
    target.storeFans = Utils.findRequiredViewAsType(source, R.id.store_fans, "field 'storeFans'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    target.fragmentView = Utils.findRequiredViewAsType(source, R.id.fragmentView, "field 'fragmentView'", RelativeLayout.class);
    target.rbtnStoreHome = Utils.findRequiredViewAsType(source, R.id.rbtn_store_home, "field 'rbtnStoreHome'", RadioButton.class);
    target.rbtnStoreAll = Utils.findRequiredViewAsType(source, R.id.rbtn_store_all, "field 'rbtnStoreAll'", RadioButton.class);
    target.rbtnStoreCategory = Utils.findRequiredViewAsType(source, R.id.rbtn_store_category, "field 'rbtnStoreCategory'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // store_ll_info is routed to onViewClicked like the other clickable views.
    view = Utils.findRequiredView(source, R.id.store_ll_info, "field 'storeLlInfo' and method 'onViewClicked'");
    target.storeLlInfo = Utils.castView(view, R.id.store_ll_info, "field 'storeLlInfo'", LinearLayout.class);
    storeLlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_img_close, "field 'storeImgClose' and method 'onViewClicked'");
    target.storeImgClose = Utils.castView(view, R.id.store_img_close, "field 'storeImgClose'", ImageView.class);
    storeImgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view_store, "field 'starView'", StarView.class);
    // Bound without a listener; StoreActivity.initFragment attaches the click handler.
    target.rbtnStoreCall = Utils.findRequiredViewAsType(source, R.id.rbtn_store_call, "field 'rbtnStoreCall'", Button.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the null check and all the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeName = null;
    target.storeFocus = null;
    target.storeTohome = null;
    target.storeFans = null;
    target.head = null;
    target.fragmentView = null;
    target.rbtnStoreHome = null;
    target.rbtnStoreAll = null;
    target.rbtnStoreCategory = null;
    target.radioGroup = null;
    target.storeLlInfo = null;
    target.storeImgClose = null;
    target.starView = null;
    target.rbtnStoreCall = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through them.
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    storeFocusView.setOnClickListener(null);
    storeFocusView = null;
    storeTohomeView.setOnClickListener(null);
    storeTohomeView = null;
    storeLlInfoView.setOnClickListener(null);
    storeLlInfoView = null;
    storeImgCloseView.setOnClickListener(null);
    storeImgCloseView = null;

    this.target = null;
  }
}
