/*
 * Connects RegisterActivity's view fields and its click handler to the inflated layout. The
 * constructor looks up each view by id and casts it into the matching field of the target. For
 * clickable views it also installs a listener that forwards to onViewClicked. unbind undoes all of
 * this and may run only once, since it clears target and throws on a second call.
 */
package com.briterel.heshanghui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.gmy.R;

/**
 * T is RegisterActivity or a subclass, and this class assigns its fields and calls onViewClicked
 * directly, so those members must not become private in RegisterActivity.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in a field only so unbind can detach its listener. register_login
   * and register_info2 have no field on the target, so these references are the only handle on
   * them.
   */
  private View imageBackView;

  private View registerTxtGetYzmView;

  private View registerInfoView;

  private View registerRegisterView;

  private View registerLlChkView;

  private View registerLoginView;

  private View registerInfo2View;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.img_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap does not call onViewClicked twice. All views share the one
    // handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, with no click handler, use findRequiredViewAsType, which finds
    // and casts in one call.
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.registerEdtTel = Utils.findRequiredViewAsType(source, R.id.register_edt_tel, "field 'registerEdtTel'", EditText.class);
    target.registerEdtYzm = Utils.findRequiredViewAsType(source, R.id.register_edt_yzm, "field 'registerEdtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_txt_getYzm, "field 'registerTxtGetYzm' and method 'onViewClicked'");
    target.registerTxtGetYzm = Utils.castView(view, R.id.register_txt_getYzm, "field 'registerTxtGetYzm'", TextView.class);
    registerTxtGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEdtPsd = Utils.findRequiredViewAsType(source, R.id.register_edt_psd, "field 'registerEdtPsd'", EditText.class);
    target.registerEdtPsd2 = Utils.findRequiredViewAsType(source, R.id.register_edt_psd2, "field 'registerEdtPsd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_info, "field 'registerInfo' and method 'onViewClicked'");
    target.registerInfo = Utils.castView(view, R.id.register_info, "field 'registerInfo'", TextView.class);
    registerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_register, "field 'registerRegister' and method 'onViewClicked'");
    target.registerRegister = Utils.castView(view, R.id.register_register, "field 'registerRegister'", TextView.class);
    registerRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_ll_chk, "field 'register_ll_chk' and method 'onViewClicked'");
    target.register_ll_chk = Utils.castView(view, R.id.register_ll_chk, "field 'register_ll_chk'", LinearLayout.class);
    registerLlChkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerImg = Utils.findRequiredViewAsType(source, R.id.register_img, "field 'registerImg'", ImageView.class);
    // Only a click listener is bound here, because RegisterActivity has no field for this view.
    view = Utils.findRequiredView(source, R.id.register_login, "method 'onViewClicked'");
    registerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_info2, "method 'onViewClicked'");
    registerInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields drops its references to the views.
    target.imageBack = null;
    target.constraint = null;
    target.registerEdtTel = null;
    target.registerEdtYzm = null;
    target.registerTxtGetYzm = null;
    target.registerEdtPsd = null;
    target.registerEdtPsd2 = null;
    target.registerInfo = null;
    target.registerRegister = null;
    target.register_ll_chk = null;
    target.registerImg = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    registerTxtGetYzmView.setOnClickListener(null);
    registerTxtGetYzmView = null;
    registerInfoView.setOnClickListener(null);
    registerInfoView = null;
    registerRegisterView.setOnClickListener(null);
    registerRegisterView = null;
    registerLlChkView.setOnClickListener(null);
    registerLlChkView = null;
    registerLoginView.setOnClickListener(null);
    registerLoginView = null;
    registerInfo2View.setOnClickListener(null);
    registerInfo2View = null;

    // Cleared last; this is what makes a repeated unbind throw.
    this.target = null;
  }
}
