/*
 * Wires the product-selection screen's list, empty-state views and two action buttons into
 * SelectProductListActivity. The select-all and confirm buttons are stored on the target and also
 * given click listeners that forward to onViewClicked, which tells them apart by view id. The two
 * button views are held here as well, so unbind can remove their listeners after the target's
 * fields are nulled.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

public class SelectProductListActivity_ViewBinding<T extends SelectProductListActivity> extends BaseTitleActivity_ViewBinding<T> {

    private View tvSelectAllView;
    private View tvSureView;

    public SelectProductListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup throws at bind time if the layout lacks the id or holds a view of
        // another type, and names the field in the message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
        tvSelectAllView = view;
        // Debounced, so a fast second tap on confirm or select-all is dropped and the action runs
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the fields below can still be cleared.
        T target = this.target;
        super.unbind();

        target.recycler = null;
        target.emptyImage = null;
        target.emptyTitle = null;
        target.emptyview = null;
        target.tvSelectAll = null;
        target.tvSure = null;

        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
