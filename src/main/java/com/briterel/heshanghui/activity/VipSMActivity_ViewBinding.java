/*
 * Wires VipSMActivity's real-name form to its layout through ButterKnife. The constructor looks up
 * the four input fields and the code button into the target's fields. It hangs one debouncing
 * click listener on each of the two buttons, and both forward to target.onViewClicked, which tells
 * them apart by the view passed in. The two clicked views are kept here only so unbind can detach
 * their listeners. unbind runs once, and afterwards the target's bound fields are null.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

/**
 * Binds the real-name form; the code and submit buttons go to target.onViewClicked.
 */
public class VipSMActivity_ViewBinding<T extends VipSMActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can clear the listener; the same view is also stored as
     * target.vipSmGetYzm.
     */
    private View getYzmClickView;
    private View sumbitClickView;

    public VipSMActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.vipSmName = Utils.findRequiredViewAsType(source, R.id.vip_sm_name, "field 'vipSmName'", EditText.class);
        target.vipSmSid = Utils.findRequiredViewAsType(source, R.id.vip_sm_sid, "field 'vipSmSid'", EditText.class);
        target.vipSmTel = Utils.findRequiredViewAsType(source, R.id.vip_sm_tel, "field 'vipSmTel'", EditText.class);
        target.vipSmYzm = Utils.findRequiredViewAsType(source, R.id.vip_sm_yzm, "field 'vipSmYzm'", EditText.class);
        View view;
        // findRequiredView throws, naming this description, if the id is absent from the layout,
        // so a layout without it fails at bind time rather than on first click.
        view = Utils.findRequiredView(source, R.id.vip_sm_getYzm, "field 'vipSmGetYzm' and method 'onViewClicked'");
        target.vipSmGetYzm = Utils.castView(view, R.id.vip_sm_getYzm, "field 'vipSmGetYzm'", TextView.class);
        getYzmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button gets no field on the target; only its listener refers to it.
        view = Utils.findRequiredView(source, R.id.vip_sm_sumbit, "method 'onViewClicked'");
        sumbitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the fields below are cleared on this same target.
        T target = this.target;
        super.unbind();

        target.vipSmName = null;
        target.vipSmSid = null;
        target.vipSmTel = null;
        target.vipSmYzm = null;
        target.vipSmGetYzm = null;

        getYzmClickView.setOnClickListener(null);
        getYzmClickView = null;
        sumbitClickView.setOnClickListener(null);
        sumbitClickView = null;
    }
}
