/*
 * Connects BindPhoneActivity's view fields to its layout with ButterKnife's Utils, which throws if
 * a required view is missing or has the wrong type. Clicks on tvCode go to onViewClicked through a
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the fields and removes
 * the listener.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> extends BaseTitleActivity_ViewBinding<T>
{
    private View tvCodeView;

    public BindPhoneActivity_ViewBinding(final T target, View source)
    {
        super(target, source);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        View tvCode = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(tvCode, R.id.tvCode, "field 'tvCode'", TextView.class);
        // The view is kept here so unbind can remove its listener even after target.tvCode has
        // been set to null.
        tvCodeView = tvCode;
        tvCode.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });
        target.editYzm = Utils.findRequiredViewAsType(source, R.id.edit_yzm, "field 'editYzm'", EditText.class);
        target.editTjr = Utils.findRequiredViewAsType(source, R.id.edit_tjr, "field 'editTjr'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    }

    @Override
    public void unbind()
    {
        // The target is held in a local so the fields below can still be cleared after
        // super.unbind runs.
        T target = this.target;

        super.unbind();

        target.editPhone = null;
        target.tvCode = null;
        target.editYzm = null;
        target.editTjr = null;
        target.editPwd = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
    }
}
