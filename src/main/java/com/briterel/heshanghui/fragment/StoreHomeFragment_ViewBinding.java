/*
 * Binds StoreHomeFragment's search header, tab strip, tab-and-search container and pager to views
 * found in the inflated layout, and sets all four back to null on unbind.
 */
package com.briterel.heshanghui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.gmy.R;

public class StoreHomeFragment_ViewBinding<T extends StoreHomeFragment> implements Unbinder {
  protected T target;

  public StoreHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.tabProduct = Utils.findRequiredViewAsType(source, R.id.tab_product, "field 'tabProduct'", SlidingTabLayout.class);
    // tabWithSearch is bound even though the fragment uses it only as the anchor for its search
    // popup.
    target.tabWithSearch = Utils.findRequiredViewAsType(source, R.id.tabWithSearch, "field 'tabWithSearch'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is the only guard against double unbinding, and it is set to null at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchHead = null;
    target.tabProduct = null;
    target.tabWithSearch = null;
    target.viewpager = null;

    this.target = null;
  }
}
