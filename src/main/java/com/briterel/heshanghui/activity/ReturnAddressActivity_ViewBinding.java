/*
 * Connects ReturnAddressActivity's view fields to the views of its layout through ButterKnife.
 * Clicks on the choose_kd row and the return_device button both go to onViewClicked, which tells
 * them apart by view id. The two clickable views are kept in fields so that unbind can detach
 * their listeners as well as clear the activity's references.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class ReturnAddressActivity_ViewBinding<T extends ReturnAddressActivity> extends BaseTitleActivity_ViewBinding<T> {
    private View view2131230882;
    private View view2131231768;

    public ReturnAddressActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Each required lookup throws an exception naming the field if the layout has no view with
        // that id or the view is of another type.
        target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.choose_kd, "field 'chooseKd' and method 'onViewClicked'");
        target.chooseKd = Utils.castView(view, R.id.choose_kd, "field 'chooseKd'", LinearLayout.class);
        view2131230882 = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so a double
        // tap does not start the picker or the confirm dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edOddNumbers = Utils.findRequiredViewAsType(source, R.id.ed_odd_numbers, "field 'edOddNumbers'", EditText.class);
        target.edOtherInfo = Utils.findRequiredViewAsType(source, R.id.ed_other_info, "field 'edOtherInfo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.return_device, "field 'returnDevice' and method 'onViewClicked'");
        target.returnDevice = Utils.castView(view, R.id.return_device, "field 'returnDevice'", TextView.class);
        view2131231768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        // Clearing these fields drops the activity's references to its views once the binding
        // ends.
        target.tvExpress = null;
        target.chooseKd = null;
        target.edOddNumbers = null;
        target.edOtherInfo = null;
        target.returnDevice = null;

        // Calling unbind a second time would throw here, since these fields are already null after
        // the first call.
        view2131230882.setOnClickListener(null);
        view2131230882 = null;
        view2131231768.setOnClickListener(null);
        view2131231768 = null;
    }
}
