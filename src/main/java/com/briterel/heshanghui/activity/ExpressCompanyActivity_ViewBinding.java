/*
 * Looks up the list, the empty-state image and title, and the empty placeholder by id in the
 * inflated view and assigns them to the activity's fields. findRequiredViewAsType fails at bind
 * time if an id is missing or has the wrong type. unbind nulls all four fields after the base
 * class has unbound, so the activity holds no view references afterwards.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

public class ExpressCompanyActivity_ViewBinding<T extends ExpressCompanyActivity> extends BaseTitleActivity_ViewBinding<T> {
  public ExpressCompanyActivity_ViewBinding(T activity, View view) {
    super(activity, view);

    activity.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    activity.emptyImage = Utils.findRequiredViewAsType(view, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    activity.emptyTitle = Utils.findRequiredViewAsType(view, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    activity.emptyview = Utils.findRequiredViewAsType(view, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind, so the clears below still have the activity reference.
    T target = this.target;
    super.unbind();

    target.recycler = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;
  }
}
