/*
 * Wires BindDeviceActivity's edit field, submit button and prompt label from the source view, and
 * sends submit clicks to onViewClicked. The button view is kept in a field so that unbind(), after
 * clearing the three view fields, can also remove its listener.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class BindDeviceActivity_ViewBinding<T extends BindDeviceActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Holds the submit button so unbind() can detach its listener.
     */
    private View view2131230843;

    public BindDeviceActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.bindDeviceEdit = Utils.findRequiredViewAsType(source, R.id.bind_device_edit, "field 'bindDeviceEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr' and method 'onViewClicked'");
        target.bindDeviceBtnQr = Utils.castView(view, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr'", Button.class);
        view2131230843 = view;
        // Clicks are debounced before reaching onViewClicked, which checks the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bindInfo = Utils.findRequiredViewAsType(source, R.id.bind_info, "field 'bindInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields can still be cleared through it.
        BindDeviceActivity target = this.target;
        super.unbind();
        target.bindDeviceEdit = null;
        target.bindDeviceBtnQr = null;
        target.bindInfo = null;

        // Removing the listener drops the view's reference back to the activity.
        view2131230843.setOnClickListener(null);
        view2131230843 = null;
    }
}
