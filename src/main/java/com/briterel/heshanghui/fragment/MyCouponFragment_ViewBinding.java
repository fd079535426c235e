/*
 * Looks up three views by id in the source view and assigns them to the fragment's fields, typed
 * as the empty-aware list, its empty placeholder and the refresh layout. The constructor must run
 * before the fragment touches these fields. unbind() nulls them again, and a second unbind()
 * throws because the target reference is cleared at the end.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class MyCouponFragment_ViewBinding<T extends MyCouponFragment> implements Unbinder {
  protected T target;

  public MyCouponFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.couponRecycle = Utils.findRequiredViewAsType(source, R.id.coupon_recycle, "field 'couponRecycle'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind(), so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponRecycle = null;
    target.emptyview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
