/*
 * Connects SignInActivity's layout views to its fields and to its click handler. The constructor
 * finds each required view by ID and writes it into the target's package-private fields. Four of
 * these views (back month, next month, sign and watch ad) also get a debouncing listener that
 * forwards the click to onViewClicked. unbind undoes this: it sets every field to null and removes
 * the four listeners, using the views this class kept.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

/**
 * Generic in T so it can bind SignInActivity or a subclass; the base binding is constructed first
 * through super.
 */
public class SignInActivity_ViewBinding<T extends SignInActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View backMonthClickView;
  private View nextMonthClickView;
  private View signClickView;
  private View lookAdvClickView;

  public SignInActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType fails straight away if the layout lacks the ID or the view has
    // another type; the quoted text names the field in that error.
    target.timeRecycler = Utils.findRequiredViewAsType(source, R.id.timeRecycler, "field 'timeRecycler'", RecyclerView.class);
    target.exchangeRecycler = Utils.findRequiredViewAsType(source, R.id.exchangeRecycler, "field 'exchangeRecycler'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    // A view that needs both a field and a click method is looked up once, cast for the field,
    // kept for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_backMonth, "field 'tvBackMonth' and method 'onViewClicked'");
    target.tvBackMonth = Utils.castView(view, R.id.tv_backMonth, "field 'tvBackMonth'", TextView.class);
    backMonthClickView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not run onViewClicked twice, for example sending two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextMonth, "field 'tvNextMonth' and method 'onViewClicked'");
    target.tvNextMonth = Utils.castView(view, R.id.tv_nextMonth, "field 'tvNextMonth'", TextView.class);
    nextMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    signClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvAllScore = Utils.findRequiredViewAsType(source, R.id.tv_all_score, "field 'tvAllScore'", TextView.class);
    target.signTvFlowscore = Utils.findRequiredViewAsType(source, R.id.sign_tv_flowscore, "field 'signTvFlowscore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_tv_look_adv, "field 'lookAdv' and method 'onViewClicked'");
    target.lookAdv = Utils.castView(view, R.id.sign_tv_look_adv, "field 'lookAdv'", TextView.class);
    lookAdvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.advJdCount = Utils.findRequiredViewAsType(source, R.id.sign_tv_sign_jd, "field 'advJdCount'", TextView.class);
    target.adParent = Utils.findRequiredViewAsType(source, R.id.ad_ll_parent, "field 'adParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind and used afterwards to clear the fields.
    T target = this.target;
    super.unbind();

    target.timeRecycler = null;
    target.exchangeRecycler = null;
    target.tvDate = null;
    target.switchButton = null;
    target.tvBackMonth = null;
    target.tvNextMonth = null;
    target.tvSignDays = null;
    target.tvSign = null;
    target.tvScore = null;
    target.tvAllScore = null;
    target.signTvFlowscore = null;
    target.lookAdv = null;
    target.advJdCount = null;
    target.adParent = null;

    // Removing the listeners drops their references to the target, so the views no longer hold on
    // to the activity after unbinding.
    backMonthClickView.setOnClickListener(null);
    backMonthClickView = null;
    nextMonthClickView.setOnClickListener(null);
    nextMonthClickView = null;
    signClickView.setOnClickListener(null);
    signClickView = null;
    lookAdvClickView.setOnClickListener(null);
    lookAdvClickView = null;
  }
}
