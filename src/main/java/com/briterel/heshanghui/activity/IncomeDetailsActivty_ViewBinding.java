/*
 * Binds the income-details screen's list, pull-to-refresh layout and empty view onto the
 * activity's fields after the base binding has bound its title views, and clears those fields
 * again when unbound.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class IncomeDetailsActivty_ViewBinding<T extends IncomeDetailsActivty> extends BaseTitleActivity_ViewBinding<T> {
  public IncomeDetailsActivty_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, so layout and field types must stay in step.
    target.recyclerIncomeDetails = Utils.findRequiredViewAsType(source, R.id.recycler_income_details, "field 'recyclerIncomeDetails'", LD_EmptyRecycleView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind() so the three fields can still be cleared
    // through it afterwards.
    T target = this.target;
    super.unbind();

    target.recyclerIncomeDetails = null;
    target.smartRefresh = null;
    target.emptyview = null;
  }
}
