/*
 * Connects LLBAndLLKUnbindActivity's view fields to layout views by id and sends clicks on the
 * apply button to onViewClicked. The constructor does the lookups and sets the listener, and
 * unbind reverses both.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class LLBAndLLKUnbindActivity_ViewBinding <T extends LLBAndLLKUnbindActivity> extends BaseTitleActivity_ViewBinding<T>{
    public LLBAndLLKUnbindActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.unbindImgLogo = Utils.findRequiredViewAsType(source, R.id.unbind_img_logo, "field 'unbindImgLogo'", ImageView.class);
        target.unbindTvStatus = Utils.findRequiredViewAsType(source, R.id.unbind_tv_status, "field 'unbindTvStatus'", TextView.class);
        target.big = Utils.findRequiredViewAsType(source, R.id.big, "field 'big'", LinearLayout.class);
        target.unbindTvInfo = Utils.findRequiredViewAsType(source, R.id.unbind_tv_info, "field 'unbindTvInfo'", TextView.class);
        View view;
        // The description string names both the field and the click method, for the lookup error.
        view = Utils.findRequiredView(source, R.id.unbind_tv_apply, "field 'unbindTvApply' and method 'onViewClicked'");
        target.unbindTvApply = Utils.castView(view, R.id.unbind_tv_apply, "field 'unbindTvApply'", TextView.class);
        // The view is kept so unbind can remove its listener.
        unbindTvApplyView=view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one
        // tap triggers at most one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    }

    private View unbindTvApplyView;

    @Override
    public void unbind() {
        // The typed local gives access to the activity fields cleared below.
        LLBAndLLKUnbindActivity target = (LLBAndLLKUnbindActivity) this.target;
        super.unbind();

        target.unbindImgLogo = null;
        target.unbindTvStatus = null;
        target.big = null;
        target.unbindTvInfo = null;
        target.unbindTvApply = null;
        target.titlebar = null;


        // Removing the listener stops the view from calling back into the activity after
        // unbinding.
        unbindTvApplyView.setOnClickListener(null);
        unbindTvApplyView = null;


    }
}
