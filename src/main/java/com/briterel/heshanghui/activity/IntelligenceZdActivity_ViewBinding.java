/*
 * Attaches the views of an inflated IntelligenceZdActivity layout to the activity's fields and
 * routes taps on four of them to its onViewClicked. The views are the progress widget, the text
 * views and the three row layouts. The clickable four are tv_check, ll_yu_e, ll_status and
 * ll_dongjie, and they match the cases in the activity's switch. Each required view is looked up
 * and cast through ButterKnife's Utils. Each clickable one is also stored here with a
 * DebouncingOnClickListener, so unbind can first null the target's fields and then detach and drop
 * these listeners.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.SemiCircleProgress;
import com.tm.gmy.R;

public class IntelligenceZdActivity_ViewBinding<T extends IntelligenceZdActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Keeps the tv_check view so unbind can remove its listener; the next three fields do the same
   * for the balance, status and freeze rows.
   */
  private View view2131232209;

  private View view2131231416;

  private View view2131231408;

  private View view2131231387;

  public IntelligenceZdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // SemiCircleProgress is the activity's custom widget; the lookup casts to that class, the type
    // the activity's field is declared with.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SemiCircleProgress.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view2131232209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yu_e, "field 'tvYuE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yu_e, "field 'llYuE' and method 'onViewClicked'");
    target.llYuE = Utils.castView(view, R.id.ll_yu_e, "field 'llYuE'", LinearLayout.class);
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onViewClicked'");
    target.llStatus = Utils.castView(view, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDongjie = Utils.findRequiredViewAsType(source, R.id.tv_dongjie, "field 'tvDongjie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dongjie, "field 'llDongjie' and method 'onViewClicked'");
    target.llDongjie = Utils.castView(view, R.id.ll_dongjie, "field 'llDongjie'", LinearLayout.class);
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is read before super.unbind() so the nulling below does not depend on the
    // state the base class leaves behind.
    T target = this.target;
    super.unbind();

    target.progress = null;
    target.tvProgress = null;
    target.tvCheck = null;
    target.tvFj = null;
    target.tvJd = null;
    target.tvYuE = null;
    target.llYuE = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.tvDongjie = null;
    target.llDongjie = null;

    // Listeners are removed before the references are dropped, because these stored fields are the
    // only way to reach the views here.
    view2131232209.setOnClickListener(null);
    view2131232209 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
  }
}
