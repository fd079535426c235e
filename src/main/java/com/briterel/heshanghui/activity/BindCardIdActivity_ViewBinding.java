/*
 * Wires BindCardIdActivity's views from the source view into its fields, and sends clicks on the
 * scan icon and the submit button to onViewClicked. The two clickable views are kept in fields.
 * This lets unbind(), after clearing the five view fields on the target, detach their listeners;
 * unbind() therefore needs the constructor to have run first.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class BindCardIdActivity_ViewBinding<T extends BindCardIdActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Holds the scan icon view so unbind() can remove its listener.
     */
    private View view2131230845;
    /**
     * Holds the submit button view for the same reason.
     */
    private View view2131230843;

    public BindCardIdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
        target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
        target.bindDeviceEdit = Utils.findRequiredViewAsType(source, R.id.bind_device_edit, "field 'bindDeviceEdit'", EditText.class);
        // Looked up as a plain View so it can both be cast into bindDeviceIvScan and receive a
        // click listener; a missing id fails with the quoted description.
        view = Utils.findRequiredView(source, R.id.bind_device_iv_scan, "field 'bindDeviceIvScan' and method 'onViewClicked'");
        target.bindDeviceIvScan = Utils.castView(view, R.id.bind_device_iv_scan, "field 'bindDeviceIvScan'", ImageView.class);
        view2131230845 = view;
        // Both listeners call the same onViewClicked, which chooses the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr' and method 'onViewClicked'");
        target.bindDeviceBtnQr = Utils.castView(view, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr'", Button.class);
        view2131230843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the fields can still be cleared through this local.
        BindCardIdActivity target = this.target;
        super.unbind();
        target.searchHead = null;
        target.titlebarImgKefu = null;
        target.bindDeviceEdit = null;
        target.bindDeviceIvScan = null;
        target.bindDeviceBtnQr = null;

        // Removing the listeners drops the views' references back to the activity.
        view2131230845.setOnClickListener(null);
        view2131230845 = null;
        view2131230843.setOnClickListener(null);
        view2131230843 = null;
    }
}
