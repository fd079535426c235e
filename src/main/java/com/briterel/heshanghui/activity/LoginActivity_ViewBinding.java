/*
 * Binds the views of a LoginActivity layout to the activity's fields and sends clicks from nine
 * views to one onViewClicked handler. The constructor looks up each view in source by id and casts
 * it where the field has a specific type. It keeps each clickable view in its own field so that
 * unbind can detach that view's listener later. Call unbind once, when the views are no longer
 * used. It clears the target's fields, removes all nine listeners and drops the target; a second
 * call throws.
 */
package com.briterel.heshanghui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.gmy.R;

/**
 * The type bound lets one binding serve LoginActivity or any subclass of it, writing the same
 * fields in each case.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Held until unbind runs. After that it is null, and unbind checks for null to tell that the
     * binding is already cleared.
     */
    protected T target;

    /**
     * Each of these nine fields keeps one clickable view only so that unbind can call
     * setOnClickListener(null) on it.
     */
    private View view2131231427;
    private View view2131231426;
    private View view2131231430;
    private View view2131231436;
    private View view2131231435;
    private View view2131231165;
    private View view2131231432;
    private View view2131231429;
    private View view2131231431;

    /**
     * Every lookup runs here, at once. If an id is missing or a view has the wrong type, Utils
     * fails here with a message naming the field or method, not later inside the activity.
     */
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view. findRequiredView returns a plain View, which must both
        // be cast into the target field and kept for unbind.
        View view;
        target.loginEdtTel = Utils.findRequiredViewAsType(source, R.id.login_edt_tel, "field 'loginEdtTel'", EditText.class);
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        target.loginEdtPsd = Utils.findRequiredViewAsType(source, R.id.login_edt_psd, "field 'loginEdtPsd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
        target.loginLogin = Utils.castView(view, R.id.login_login, "field 'loginLogin'", TextView.class);
        view2131231427 = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a quick double
        // tap does not call onViewClicked twice. Each handler passes the clicked view on, so
        // onViewClicked can tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onViewClicked'");
        target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
        view2131231426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
        target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
        view2131231430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onViewClicked'");
        target.loginWechat = Utils.castView(view, R.id.login_wechat, "field 'loginWechat'", ImageView.class);
        view2131231436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginTvnormal = Utils.findRequiredViewAsType(source, R.id.login_tvnormal, "field 'loginTvnormal'", TextView.class);
        // These two are stored as plain View fields, so no cast is needed.
        target.normal_selecter = Utils.findRequiredView(source, R.id.normal_selecter, "field 'normal_selecter'");
        target.quick_selecter = Utils.findRequiredView(source, R.id.quick_selecter, "field 'quick_selecter'");
        target.loginTvquick = Utils.findRequiredViewAsType(source, R.id.login_tvquick, "field 'loginTvquick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_tvsendmsg, "field 'loginTvsendmsg' and method 'onViewClicked'");
        target.loginTvsendmsg = Utils.castView(view, R.id.login_tvsendmsg, "field 'loginTvsendmsg'", TextView.class);
        view2131231435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131231165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These last three views have no field on the target. They are looked up only to attach
        // the click handler, and are kept here so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClicked'");
        view2131231432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_normal, "method 'onViewClicked'");
        view2131231429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_quick, "method 'onViewClicked'");
        view2131231431 = view;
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
        // Guards against a second unbind. After the first call target is null, so a repeat call
        // throws IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields means the activity no longer holds references to its views after
        // unbind.
        target.loginEdtTel = null;
        target.constraint = null;
        target.loginEdtPsd = null;
        target.loginLogin = null;
        target.loginForget = null;
        target.loginQq = null;
        target.loginWechat = null;
        target.loginTvnormal = null;
        target.normal_selecter = null;
        target.quick_selecter = null;
        target.loginTvquick = null;
        target.loginTvsendmsg = null;
        target.imgBack = null;

        // Each anonymous listener captures target. Removing it stops the view from keeping the
        // activity reachable through its listener.
        view2131231427.setOnClickListener(null);
        view2131231427 = null;
        view2131231426.setOnClickListener(null);
        view2131231426 = null;
        view2131231430.setOnClickListener(null);
        view2131231430 = null;
        view2131231436.setOnClickListener(null);
        view2131231436 = null;
        view2131231435.setOnClickListener(null);
        view2131231435 = null;
        view2131231165.setOnClickListener(null);
        view2131231165 = null;
        view2131231432.setOnClickListener(null);
        view2131231432 = null;
        view2131231429.setOnClickListener(null);
        view2131231429 = null;
        view2131231431.setOnClickListener(null);
        view2131231431 = null;

        // Cleared last, so that the null check above trips on any later call.
        this.target = null;
    }
}
