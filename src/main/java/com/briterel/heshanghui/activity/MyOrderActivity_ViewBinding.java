/*
 * Butter Knife binder that fills MyOrderActivity's tab strip and view pager from source, and
 * clears both fields on unbind after the base class unbinds.
 */
package com.briterel.heshanghui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> extends BaseTitleActivity_ViewBinding<T> {

  public MyOrderActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Both views are looked up as required, so a layout lacking either fails binding instead of
    // leaving a null field.
    target.myorderTabs = Utils.findRequiredViewAsType(source, R.id.myorder_tabs, "field 'myorderTabs'", TabLayout.class);
    target.myorderViewPager = Utils.findRequiredViewAsType(source, R.id.myorder_viewPager, "field 'myorderViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.myorderTabs = null;
    target.myorderViewPager = null;
  }
}
