/*
 * Connects an EditPhoneActivity-type target to its layout. On construction it finds two text
 * inputs and two clickable labels under source and stores them in the target's fields. Taps on
 * both labels are routed to the target's single onViewClicked, after the title-activity binding's
 * constructor has run first. unbind reverses this by nulling the target's view fields and
 * detaching the two listeners.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class EditPhoneActivity_ViewBinding<T extends EditPhoneActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Held only so unbind can detach the click listeners. The target's own fields are cleared
     * separately.
     */
    private View editTvsendmsgView;
    private View editSureView;

    public EditPhoneActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.editPhoneTel = Utils.findRequiredViewAsType(source, R.id.edit_phone_tel, "field 'editPhoneTel'", EditText.class);
        target.editPhoneYzm = Utils.findRequiredViewAsType(source, R.id.edit_phone_yzm, "field 'editPhoneYzm'", EditText.class);
        View view;
        // findRequiredView throws if the id is absent from source. The quoted text names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.edit_tvsendmsg, "field 'editTvsendmsg' and method 'onViewClicked'");
        target.editTvsendmsg = Utils.castView(view, R.id.edit_tvsendmsg, "field 'editTvsendmsg'", TextView.class);
        editTvsendmsgView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same local view variable is reused for the second clickable label. Its value is
        // copied into editSureView before the next lookup could replace it.
        view = Utils.findRequiredView(source, R.id.edit_sure, "field 'editSure' and method 'onViewClicked'");
        target.editSure = Utils.castView(view, R.id.edit_sure, "field 'editSure'", TextView.class);
        editSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before the base unbind runs, so the clearing below works on the target
        // this binding was built with.
        T target = this.target;

        super.unbind();

        target.editPhoneTel = null;
        target.editPhoneYzm = null;
        target.editTvsendmsg = null;
        target.editSure = null;

        // Both listeners are detached so the views no longer hold the anonymous listeners, which
        // capture the target.
        editTvsendmsgView.setOnClickListener(null);
        editTvsendmsgView = null;
        editSureView.setOnClickListener(null);
        editSureView = null;
    }
}
