/*
 * Looks up SureKillActivity's phone and code EditTexts and two clickable TextViews in the source
 * view, and stores each in the activity's fields. Both TextViews send their clicks to
 * onViewClicked(View), which tells them apart by the clicked view. Each clickable view is also
 * kept in a field here, so unbind can detach its listener after it clears the activity's
 * references.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class SureKillActivity_ViewBinding<T extends SureKillActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View view2131231282;

  private View view2131231985;

  public SureKillActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.killEdtTel = Utils.findRequiredViewAsType(source, R.id.kill_edt_tel, "field 'killEdtTel'", EditText.class);
    target.killEdtYzm = Utils.findRequiredViewAsType(source, R.id.kill_edt_yzm, "field 'killEdtYzm'", EditText.class);
    // One lookup feeds both the field and the listener. If the id is missing, the required lookup
    // throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.kill_tvsendmsg, "field 'killTvsendmsg' and method 'onViewClicked'");
    target.killTvsendmsg = Utils.castView(view, R.id.kill_tvsendmsg, "field 'killTvsendmsg'", TextView.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_kill_tv, "field 'sureKillTv' and method 'onViewClicked'");
    target.sureKillTv = Utils.castView(view, R.id.sure_kill_tv, "field 'sureKillTv'", TextView.class);
    view2131231985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first so the activity's fields can still be cleared after super.unbind()
    // runs.
    T target = this.target;
    super.unbind();

    target.killEdtTel = null;
    target.killEdtYzm = null;
    target.killTvsendmsg = null;
    target.sureKillTv = null;

    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231985.setOnClickListener(null);
    view2131231985 = null;
  }
}
