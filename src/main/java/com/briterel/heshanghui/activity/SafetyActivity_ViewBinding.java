/*
 * Wires the security-center views into SafetyActivity: two text fields are looked up, and the two
 * bind rows are stored on the target and given click listeners that forward to onViewClicked. The
 * bare row views are kept in this object's own fields so unbind can detach their listeners after
 * the target's fields are nulled.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class SafetyActivity_ViewBinding<T extends SafetyActivity> extends BaseTitleActivity_ViewBinding<T> {

    /**
     * Kept apart from the target so unbind can still reach these views to remove their listeners.
     */
    private View safetyTelBind2View;
    private View safetyEmailBindView;

    public SafetyActivity_ViewBinding(final T target, View source) {
        super(target, source);


        target.safetyTel = Utils.findRequiredViewAsType(source, R.id.safety_tel, "field 'safetyTel'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.safety_tel_bind2, "field 'safetyTelBind2' and method 'onViewClicked'");
        target.safetyTelBind2 = Utils.castView(view, R.id.safety_tel_bind2, "field 'safetyTelBind2'", LinearLayout.class);
        safetyTelBind2View = view;
        // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick
        // double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.safetyEmail = Utils.findRequiredViewAsType(source, R.id.safety_email, "field 'safetyEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.safety_email_bind, "field 'safetyEmailBind' and method 'onViewClicked'");
        target.safetyEmailBind = Utils.castView(view, R.id.safety_email_bind, "field 'safetyEmailBind'", LinearLayout.class);
        safetyEmailBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the target is still at hand for the nulling below.
        T target = this.target;
        super.unbind();

        target.safetyTel = null;
        target.safetyTelBind2 = null;
        target.safetyEmail = null;
        target.safetyEmailBind = null;

        safetyTelBind2View.setOnClickListener(null);
        safetyTelBind2View = null;
        safetyEmailBindView.setOnClickListener(null);
        safetyEmailBindView = null;
    }
}
