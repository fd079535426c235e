/*
 * Looks up the tracking list, the carrier title, the empty-state title and the empty placeholder
 * by id in the inflated view and assigns them to the activity's fields. findRequiredViewAsType
 * fails at bind time if an id is missing or has the wrong type. unbind nulls these four fields
 * once the base class has unbound.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

public class ExpressActivity_ViewBinding<T extends ExpressActivity> extends BaseTitleActivity_ViewBinding<T> {
  public ExpressActivity_ViewBinding(T activity, View view) {
    super(activity, view);

    activity.expressRvdata = Utils.findRequiredViewAsType(view, R.id.express_rvdata, "field 'expressRvdata'", LD_EmptyRecycleView.class);
    activity.expressType = Utils.findRequiredViewAsType(view, R.id.express_type, "field 'expressType'", TextView.class);
    activity.emptyTitle = Utils.findRequiredViewAsType(view, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    activity.emptyview = Utils.findRequiredViewAsType(view, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields below can still be cleared.
    T target = this.target;
    super.unbind();

    target.expressRvdata = null;
    target.expressType = null;
    target.emptyTitle = null;
    target.emptyview = null;
  }
}
