/*
 * Connects the fragment's grid and refresh-layout fields to views in the inflated layout, and
 * unbind clears them again.
 */
package com.briterel.heshanghui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class StoreHomeNewFragment_ViewBinding<T extends StoreHomeNewFragment> implements Unbinder {
  protected T target;

  public StoreHomeNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Looks up each view by id and type; the quoted field name is used in the error raised if the
    // view is missing.
    target.recyclerStoreshop = Utils.findRequiredViewAsType(source, R.id.recycler_storeshop, "field 'recyclerStoreshop'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerStoreshop = null;
    target.smartRefresh = null;

    this.target = null;
  }
}
