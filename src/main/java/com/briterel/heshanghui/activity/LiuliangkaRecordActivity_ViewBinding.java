/*
 * Butter Knife binding for LiuliangkaRecordActivity. The constructor runs the base binding, then
 * looks up four required views by id in source and assigns them to the activity's package-visible
 * fields. unbind nulls the same four fields after the base class has released its own.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

public class LiuliangkaRecordActivity_ViewBinding<T extends LiuliangkaRecordActivity> extends BaseTitleActivity_ViewBinding<T> {
  public LiuliangkaRecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the id is missing or the view is not of the given class; the quoted field name is
    // used in that error message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.time_select = Utils.findRequiredViewAsType(source, R.id.time_select, "field 'time_select'", TextView.class);
    target.whatTime = Utils.findRequiredViewAsType(source, R.id.whatTime, "field 'whatTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Keep the target before the base class clears it
    T target = this.target;
    super.unbind();

    // These are the only fields this subclass binds, so they are the only ones cleared here.
    target.recycler = null;
    target.emptyview = null;
    target.time_select = null;
    target.whatTime = null;
  }
}
