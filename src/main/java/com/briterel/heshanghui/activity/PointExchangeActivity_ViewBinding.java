/*
 * Binds PointExchangeActivity's views. Five display views are looked up by id, and the exchange
 * button and device row are also wired to target.onViewClicked through debounced listeners.
 * unbind() clears every field and detaches both listeners.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class PointExchangeActivity_ViewBinding<T extends PointExchangeActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Kept only so unbind() can remove the listeners set on these views.
     */
    private View tvExchangeClickView;
    private View chooseDeviceClickView;

    public PointExchangeActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup fails with the quoted description if the layout lacks the id or
        // holds a different view type.
        target.tvHaveScore = Utils.findRequiredViewAsType(source, R.id.tv_haveScore, "field 'tvHaveScore'", TextView.class);
        target.imgPro = Utils.findRequiredViewAsType(source, R.id.img_pro, "field 'imgPro'", ImageView.class);
        target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_proName, "field 'tvProName'", TextView.class);
        target.tvUseScore = Utils.findRequiredViewAsType(source, R.id.tv_useScore, "field 'tvUseScore'", TextView.class);
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
        target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        tvExchangeClickView = view;
        // Debounced so a quick double tap opens one confirm dialog. The view is passed on for the
        // id switch in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choose_device, "field 'llChooseDevice' and method 'onViewClicked'");
        target.llChooseDevice = Utils.castView(view, R.id.ll_choose_device, "field 'llChooseDevice'", LinearLayout.class);
        chooseDeviceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the target's fields can still be cleared after it.
        T target = this.target;
        super.unbind();

        target.tvHaveScore = null;
        target.imgPro = null;
        target.tvProName = null;
        target.tvUseScore = null;
        target.tvDevice = null;
        target.tvExchange = null;
        target.llChooseDevice = null;

        // Listeners are detached last. A second unbind() call would fail here, since these
        // references are already null.
        tvExchangeClickView.setOnClickListener(null);
        tvExchangeClickView = null;
        chooseDeviceClickView.setOnClickListener(null);
        chooseDeviceClickView = null;
    }
}
