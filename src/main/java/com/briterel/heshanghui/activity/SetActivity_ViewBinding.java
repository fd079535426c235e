/*
 * Connects SetActivity to its layout with ButterKnife. The constructor looks up each view by id,
 * assigns the target's view fields, and gives every clickable row a debouncing listener that
 * passes the view to target.onViewClicked. That method then switches on the view id. Each
 * clickable view is also kept in a private field so unbind can remove its listener later; unbind
 * also nulls the target's view fields.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

/**
 * Generic over T, so a subclass of SetActivity can reuse these bindings; the title-bar views are
 * bound by the parent class.
 */
public class SetActivity_ViewBinding<T extends SetActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View loginLoginClickView;

  private View setAboutOurClickView;

  private View setCallOurClickView;

  private View setClearClickView;

  private View cancelAccountClickView;

  private View versionLlClickView;

  private View wechatClickView;

  private View qqClickView;

  private View dyClickView;

  private View setPrivacyPolicyClickView;

  private View setUserAgreementClickView;

  /**
   * Each lookup fails with an exception naming the field or method when the layout lacks that id.
   * That means every id listed here must exist in activity_set.
   */
  public SetActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = Utils.castView(view, R.id.login_login, "field 'loginLogin'", TextView.class);
    loginLoginClickView = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap cannot, for example,
    // start two screens or two logouts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_about_our, "field 'setAboutOur' and method 'onViewClicked'");
    target.setAboutOur = Utils.castView(view, R.id.set_about_our, "field 'setAboutOur'", LinearLayout.class);
    setAboutOurClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_call_our, "field 'setCallOur' and method 'onViewClicked'");
    target.setCallOur = Utils.castView(view, R.id.set_call_our, "field 'setCallOur'", LinearLayout.class);
    setCallOurClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clear, "field 'setClear' and method 'onViewClicked'");
    target.setClear = Utils.castView(view, R.id.set_clear, "field 'setClear'", LinearLayout.class);
    setClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only read or updated by the activity and get no click listener; they are
    // found and cast in one step.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvwechat = Utils.findRequiredViewAsType(source, R.id.tvwechat, "field 'tvwechat'", TextView.class);
    target.tvqq = Utils.findRequiredViewAsType(source, R.id.tvqq, "field 'tvqq'", TextView.class);
    target.tvdy = Utils.findRequiredViewAsType(source, R.id.tvdy, "field 'tvdy'", TextView.class);
    target.thirdLogin = Utils.findRequiredViewAsType(source, R.id.third_login, "field 'thirdLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_account, "field 'cancelAccount' and method 'onViewClicked'");
    target.cancelAccount = Utils.castView(view, R.id.cancel_account, "field 'cancelAccount'", TextView.class);
    cancelAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows such as version_ll are clickable but not stored on the activity. onViewClicked tells
    // them apart only by view id.
    view = Utils.findRequiredView(source, R.id.version_ll, "method 'onViewClicked'");
    versionLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QQ, "method 'onViewClicked'");
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.DY, "method 'onViewClicked'");
    dyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_privacyPolicy, "method 'onViewClicked'");
    setPrivacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_userAgreement, "method 'onViewClicked'");
    setUserAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this at most once: a second call would call setOnClickListener on the click-view fields
   * that the first call set to null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Nulling the target's fields means any callback that runs later must check for null before
    // touching a view, as the cache-size callback in SetActivity does.
    target.loginLogin = null;
    target.setAboutOur = null;
    target.setCallOur = null;
    target.setClear = null;
    target.tvCacheSize = null;
    target.tvVersion = null;
    target.tvwechat = null;
    target.tvqq = null;
    target.tvdy = null;
    target.thirdLogin = null;
    target.cancelAccount = null;

    // Removing each listener drops the anonymous listener's hold on the activity; nulling the
    // field then marks the binding as released.
    loginLoginClickView.setOnClickListener(null);
    loginLoginClickView = null;
    setAboutOurClickView.setOnClickListener(null);
    setAboutOurClickView = null;
    setCallOurClickView.setOnClickListener(null);
    setCallOurClickView = null;
    setClearClickView.setOnClickListener(null);
    setClearClickView = null;
    cancelAccountClickView.setOnClickListener(null);
    cancelAccountClickView = null;
    versionLlClickView.setOnClickListener(null);
    versionLlClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    dyClickView.setOnClickListener(null);
    dyClickView = null;
    setPrivacyPolicyClickView.setOnClickListener(null);
    setPrivacyPolicyClickView = null;
    setUserAgreementClickView.setOnClickListener(null);
    setUserAgreementClickView = null;
  }
}
