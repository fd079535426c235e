/*
 * Butter Knife binder for MyIncomeAcitvity. The constructor looks up each required view in source,
 * assigns it to the activity's fields and attaches debounced click listeners that call
 * onViewClicked. unbind undoes all of this.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

public class MyIncomeAcitvity_ViewBinding<T extends MyIncomeAcitvity> extends BaseTitleActivity_ViewBinding<T> {

  private View takeMoneyView;

  private View itemMoreView;

  public MyIncomeAcitvity_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerIcome = Utils.findRequiredViewAsType(source, R.id.recycler_icome, "field 'recyclerIcome'", LD_EmptyRecycleView.class);
    View view;
    // One lookup serves both the incomeTvTakeMoney field and the click handler; the view is also
    // kept in takeMoneyView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.income_tv_take_money, "field 'incomeTvTakeMoney' and method 'onViewClicked'");
    target.incomeTvTakeMoney = Utils.castView(view, R.id.income_tv_take_money, "field 'incomeTvTakeMoney'", TextView.class);
    takeMoneyView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.income_ll_listtitle, "field 'listTitle'", LinearLayout.class);
    target.incomeTvAllincome = Utils.findRequiredViewAsType(source, R.id.income_tv_allincome, "field 'incomeTvAllincome'", TextView.class);
    target.incomeTvYdz = Utils.findRequiredViewAsType(source, R.id.income_tv_ydz, "field 'incomeTvYdz'", TextView.class);
    target.incomeTvDj = Utils.findRequiredViewAsType(source, R.id.income_tv_dj, "field 'incomeTvDj'", TextView.class);
    // income_item_more has no field on the activity; it is bound only for its click, and
    // itemMoreView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.income_item_more, "method 'onViewClicked'");
    itemMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields after the base class unbinds, then removes both click listeners
   * through the stored views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerIcome = null;
    target.incomeTvTakeMoney = null;
    target.emptyview = null;
    target.listTitle = null;
    target.incomeTvAllincome = null;
    target.incomeTvYdz = null;
    target.incomeTvDj = null;

    takeMoneyView.setOnClickListener(null);
    takeMoneyView = null;
    itemMoreView.setOnClickListener(null);
    itemMoreView = null;
  }
}
