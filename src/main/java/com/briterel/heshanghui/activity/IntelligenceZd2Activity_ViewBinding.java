/*
 * Attaches the views of an inflated IntelligenceZd2Activity layout to the activity's fields and
 * routes taps on six text views to the activity's single onViewClicked handler. The constructor
 * looks up each required view by id through ButterKnife's Utils, casting it to the declared type.
 * For the six clickable views it also keeps a reference in a field of this class and installs a
 * DebouncingOnClickListener. unbind undoes both: it nulls every field it assigned on the target,
 * then detaches and drops the six listeners, so it must run only once, after the constructor.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class IntelligenceZd2Activity_ViewBinding<T extends IntelligenceZd2Activity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Keeps the recharge view so unbind can remove the listener it received; the other five view
   * fields below do the same for their own clickable view.
   */
  private View view2131232374;

  private View view2131232375;

  private View view2131232372;

  private View view2131232378;

  private View view2131232368;

  private View view2131232377;

  public IntelligenceZd2Activity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused scratch variable: each clickable view is found once, cast into the target field,
    // stored here and given its listener.
    View view;
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    target.zhenduanTvBalance = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_balance, "field 'zhenduanTvBalance'", TextView.class);
    // findRequiredView is used instead of findRequiredViewAsType so the same lookup serves both
    // the field and the click wiring, and the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.zhenduan_tv_recharge, "field 'zhenduanTvRecharge' and method 'onViewClicked'");
    target.zhenduanTvRecharge = Utils.castView(view, R.id.zhenduan_tv_recharge, "field 'zhenduanTvRecharge'", TextView.class);
    view2131232374 = view;
    // All six listeners call the same target.onViewClicked, so the activity must tell the buttons
    // apart by the id of the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zhenduanTvStatus = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_status, "field 'zhenduanTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhenduan_tv_regain, "field 'zhenduanTvRegain' and method 'onViewClicked'");
    target.zhenduanTvRegain = Utils.castView(view, R.id.zhenduan_tv_regain, "field 'zhenduanTvRegain'", TextView.class);
    view2131232375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zhenduanTvFreeze = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_freeze, "field 'zhenduanTvFreeze'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhenduan_tv_freeze_regain, "field 'zhenduanTvFreezeRegain' and method 'onViewClicked'");
    target.zhenduanTvFreezeRegain = Utils.castView(view, R.id.zhenduan_tv_freeze_regain, "field 'zhenduanTvFreezeRegain'", TextView.class);
    view2131232372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zhenduanTvBind = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_bind, "field 'zhenduanTvBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhenduan_tv_unbinding, "field 'zhenduanTvUnbinding' and method 'onViewClicked'");
    target.zhenduanTvUnbinding = Utils.castView(view, R.id.zhenduan_tv_unbinding, "field 'zhenduanTvUnbinding'", TextView.class);
    view2131232378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zhenduanTvLimit = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_limit, "field 'zhenduanTvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhenduan_tv_again, "field 'zhenduanTvAgain' and method 'onViewClicked'");
    target.zhenduanTvAgain = Utils.castView(view, R.id.zhenduan_tv_again, "field 'zhenduanTvAgain'", TextView.class);
    view2131232368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhenduan_tv_super, "field 'zhenduanTvSuper' and method 'onViewClicked'");
    target.zhenduanTvSuper = Utils.castView(view, R.id.zhenduan_tv_super, "field 'zhenduanTvSuper'", TextView.class);
    view2131232377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five progress bars and the area text view are plain bindings with no click handling, so
    // no reference to them is kept here.
    target.superBarBalance = Utils.findRequiredViewAsType(source, R.id.super_bar_balance, "field 'superBarBalance'", ProgressBar.class);
    target.superBarStatus = Utils.findRequiredViewAsType(source, R.id.super_bar_status, "field 'superBarStatus'", ProgressBar.class);
    target.superBarFreeze = Utils.findRequiredViewAsType(source, R.id.super_bar_freeze, "field 'superBarFreeze'", ProgressBar.class);
    target.superBarBind = Utils.findRequiredViewAsType(source, R.id.super_bar_bind, "field 'superBarBind'", ProgressBar.class);
    target.superBarLimit = Utils.findRequiredViewAsType(source, R.id.super_bar_limit, "field 'superBarLimit'", ProgressBar.class);
    target.zdTvQuyuInfo = Utils.findRequiredViewAsType(source, R.id.zd_tv_quyuInfo, "field 'zdTvQuyuInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the clearing below does not depend
    // on what the base class leaves in this.target.
    T target = this.target;
    super.unbind();

    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.searchHead = null;
    target.titlebarImgKefu = null;
    target.zhenduanTvBalance = null;
    target.zhenduanTvRecharge = null;
    target.zhenduanTvStatus = null;
    target.zhenduanTvRegain = null;
    target.zhenduanTvFreeze = null;
    target.zhenduanTvFreezeRegain = null;
    target.zhenduanTvBind = null;
    target.zhenduanTvUnbinding = null;
    target.zhenduanTvLimit = null;
    target.zhenduanTvAgain = null;
    target.zhenduanTvSuper = null;
    target.superBarBalance = null;
    target.superBarStatus = null;
    target.superBarFreeze = null;
    target.superBarBind = null;
    target.superBarLimit = null;
    target.zdTvQuyuInfo = null;

    // The listener is cleared before the reference is dropped; the field is needed to reach the
    // view, which is why these six were stored in the constructor.
    view2131232374.setOnClickListener(null);
    view2131232374 = null;
    view2131232375.setOnClickListener(null);
    view2131232375 = null;
    view2131232372.setOnClickListener(null);
    view2131232372 = null;
    view2131232378.setOnClickListener(null);
    view2131232378 = null;
    view2131232368.setOnClickListener(null);
    view2131232368 = null;
    view2131232377.setOnClickListener(null);
    view2131232377 = null;
  }
}
