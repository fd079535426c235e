/*
 * Wires the password-reset screen's views into ForgetPwdActivity. The constructor looks up each
 * required view by id, casts it into the matching field and routes both clickable views to
 * onViewClicked(View). unbind reverses all of it. The two clickable views are also kept here so
 * their listeners can be detached later.
 */
package com.briterel.heshanghui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Held only so unbind can clear their click listeners.
   */
  private View tvGetYzmView;
  private View tvOkView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    tvGetYzmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and then forwards the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtPsd = Utils.findRequiredViewAsType(source, R.id.edt_psd, "field 'edtPsd'", EditText.class);
    target.edtPsd2 = Utils.findRequiredViewAsType(source, R.id.edt_psd2, "field 'edtPsd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the superclass unbind runs, so the field clearing below still has
    // the activity to work on.
    T target = this.target;
    super.unbind();
    target.edtTel = null;
    target.edtYzm = null;
    target.tvGetYzm = null;
    target.edtPsd = null;
    target.edtPsd2 = null;
    target.tvOk = null;

    // Detaching the listeners drops the references they hold to the activity.
    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
