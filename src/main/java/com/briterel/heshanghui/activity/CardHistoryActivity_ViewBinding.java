/*
 * Assigns CardHistoryActivity's list, empty-view and refresh-layout fields from the layout by id,
 * using ButterKnife's Utils, which throws if a view is missing or is not of the requested type, so
 * a layout without any of these ids fails when the binding is created. unbind sets every bound
 * field back to null.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class CardHistoryActivity_ViewBinding<T extends CardHistoryActivity> extends BaseTitleActivity_ViewBinding<T> {
    public CardHistoryActivity_ViewBinding(T target, View source) {
        super(target, source);

        // All five lookups are required; none of these fields is left null while the activity is
        // bound.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    /**
     * Only the fields are cleared; no listeners were set here, so there is nothing else to detach.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.recycler = null;
        target.emptyImage = null;
        target.emptyTitle = null;
        target.emptyview = null;
        target.smartRefresh = null;
    }
}
