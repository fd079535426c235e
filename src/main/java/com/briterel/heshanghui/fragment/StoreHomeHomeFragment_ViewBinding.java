/*
 * Binds a StoreHomeHomeFragment's product list and refresh layout to the views with matching ids
 * in a given root view, and clears them on unbind. The constructor fails if either view is missing
 * or has another type.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class StoreHomeHomeFragment_ViewBinding<T extends StoreHomeHomeFragment> implements Unbinder {
  protected T target;

  public StoreHomeHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerHotcommodity = Utils.findRequiredViewAsType(source, R.id.recycler_hotcommodity, "field 'recyclerHotcommodity'", WrapRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerHotcommodity = null;
    target.smartRefresh = null;

    this.target = null;
  }
}
