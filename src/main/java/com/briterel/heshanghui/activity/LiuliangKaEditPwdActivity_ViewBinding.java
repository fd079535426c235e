/*
 * Binds the change password screen's three EditTexts and confirm TextView into a
 * LiuliangKaEditPwdActivity, and sends taps on the confirm view to its no-argument onViewClicked.
 * unbind clears the four fields and removes that one listener.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class LiuliangKaEditPwdActivity_ViewBinding<T extends LiuliangKaEditPwdActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View tvSureView;

  public LiuliangKaEditPwdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvCurPwd = Utils.findRequiredViewAsType(source, R.id.tv_cur_pwd, "field 'tvCurPwd'", EditText.class);
    target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", EditText.class);
    target.tvNewPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd2, "field 'tvNewPwd2'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The tap is debounced, so a quick double tap submits the password change once; the clicked
    // view itself is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the fields below can still be cleared through a local
    // reference.
    T target = this.target;
    super.unbind();

    target.tvCurPwd = null;
    target.tvNewPwd = null;
    target.tvNewPwd2 = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
