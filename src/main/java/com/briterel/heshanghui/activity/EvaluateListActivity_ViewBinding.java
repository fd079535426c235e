/*
 * Looks up the empty placeholder, the list and the refresh container by id in the inflated view
 * and assigns them to the activity's fields. findRequiredViewAsType fails at bind time if an id is
 * missing or has the wrong type. unbind nulls the three fields after the base class has unbound.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class EvaluateListActivity_ViewBinding<T extends EvaluateListActivity> extends BaseTitleActivity_ViewBinding<T> {
  public EvaluateListActivity_ViewBinding(T activity, View view) {
    super(activity, view);

    activity.emptyview = Utils.findRequiredViewAsType(view, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    activity.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind, so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.emptyview = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
