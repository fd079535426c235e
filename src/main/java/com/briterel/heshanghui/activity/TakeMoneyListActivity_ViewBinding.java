/*
 * Attaches TakeMoneyListActivity's list, refresh layout and empty-state view from the source
 * layout, with no click handlers. unbind clears those three fields again.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class TakeMoneyListActivity_ViewBinding<T extends TakeMoneyListActivity> extends BaseTitleActivity_ViewBinding<T> {
  public TakeMoneyListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required and typed, so a missing id or a view of another class throws when
    // the activity binds.
    target.recyclerTake = Utils.findRequiredViewAsType(source, R.id.recycler_take, "field 'recyclerTake'", LD_EmptyRecycleView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerTake = null;
    target.smartRefresh = null;
    target.emptyview = null;
  }
}
