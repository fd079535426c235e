/*
 * Attaches an EditPwdActivity-type target to its layout. The constructor looks up the back image,
 * three password inputs and the OK label under source, and stores them in the target's fields.
 * Taps on the back image and the OK label are routed to onViewClicked. unbind nulls those fields,
 * detaches both listeners and drops the target, so a second unbind call is rejected.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.gmy.R;

public class EditPwdActivity_ViewBinding<T extends EditPwdActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null value is what marks the bindings as
     * cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the listener from the back image.
     */
    private View imgBackBinding;
    private View tvOkBinding;

    public EditPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackBinding = view;
        // Debounced so rapid repeat taps on the back image do not trigger finish more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtPsd = Utils.findRequiredViewAsType(source, R.id.edt_psd, "field 'edtPsd'", EditText.class);
        target.edtPsd2 = Utils.findRequiredViewAsType(source, R.id.edt_psd2, "field 'edtPsd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtPsd3 = Utils.findRequiredViewAsType(source, R.id.edt_psd3, "field 'edtPsd3'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.edtPsd = null;
        target.edtPsd2 = null;
        target.tvOk = null;
        target.edtPsd3 = null;

        imgBackBinding.setOnClickListener(null);
        imgBackBinding = null;
        tvOkBinding.setOnClickListener(null);
        tvOkBinding = null;

        // Cleared last, after every field and listener, so the guard above trips on any later
        // call.
        this.target = null;
    }
}
