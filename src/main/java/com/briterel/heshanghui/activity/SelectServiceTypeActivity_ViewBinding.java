/*
 * Binds the service-type screen's recycler and three option rows into SelectServiceTypeActivity,
 * giving each row a debounced click listener that forwards to onViewClicked. The row views are
 * also held in this object so unbind can take their listeners off after it clears the target's
 * fields.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class SelectServiceTypeActivity_ViewBinding<T extends SelectServiceTypeActivity> extends BaseTitleActivity_ViewBinding<T> {

    /**
     * Held here, apart from the target's fields, since unbind nulls those before it detaches the
     * listeners.
     */
    private View llRefundView;
    private View llRefundAndReturnView;
    private View llChangeView;

    public SelectServiceTypeActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Typed as a plain RecyclerView, so the view with this id must be one or a subclass, or
        // binding throws.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
        target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        llRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refundAndReturn, "field 'llRefundAndReturn' and method 'onViewClicked'");
        target.llRefundAndReturn = Utils.castView(view, R.id.ll_refundAndReturn, "field 'llRefundAndReturn'", LinearLayout.class);
        llRefundAndReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row is bound and routed to onViewClicked like the others; what a tap does is
        // decided there by its id.
        view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
        target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
        llChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the target stays reachable for the clearing that
        // follows.
        T target = this.target;
        super.unbind();

        target.recycler = null;
        target.llRefund = null;
        target.llRefundAndReturn = null;
        target.llChange = null;

        llRefundView.setOnClickListener(null);
        llRefundView = null;
        llRefundAndReturnView.setOnClickListener(null);
        llRefundAndReturnView = null;
        llChangeView.setOnClickListener(null);
        llChangeView = null;
    }
}
