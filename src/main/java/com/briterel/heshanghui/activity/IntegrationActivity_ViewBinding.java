/*
 * Binds the 金豆 screen's balance text, log list, empty view and refresh layout onto the activity's
 * fields after the base binding has bound its title views, and clears them when unbound.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class IntegrationActivity_ViewBinding<T extends IntegrationActivity> extends BaseTitleActivity_ViewBinding<T> {
  public IntegrationActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is absent or the view has another class, so a layout change
    // that renames or retypes one of these views fails as soon as the binding is built.
    target.integrationJifen = Utils.findRequiredViewAsType(source, R.id.integration_jifen, "field 'integrationJifen'", TextView.class);
    target.integrationRecycler = Utils.findRequiredViewAsType(source, R.id.integration_recycler, "field 'integrationRecycler'", RecyclerView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken first so the fields are cleared through it after super.unbind() has
    // run.
    T target = this.target;
    super.unbind();

    target.integrationJifen = null;
    target.integrationRecycler = null;
    target.emptyview = null;
    target.smartRefresh = null;
  }
}
