/*
 * Wires the order list screen's views into its fragment. After the base binding runs, the
 * constructor looks up each required view by id in the inflated source and stores it, already
 * typed, in the matching target field. unbind releases these references again. No click listeners
 * are attached here, so unbinding only has to clear the fields.
 */
package com.briterel.heshanghui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> extends BaseFragment_ViewBinding<T> {
    public OrderFragment_ViewBinding(T target, View source) {
        // Base bindings run first. Each findRequiredViewAsType call fails if its id is absent from
        // source or the view is not of the given class, so the layout must contain all eight ids
        // below.
        super(target, source);

        target.orderlistList = Utils.findRequiredViewAsType(source, R.id.orderlist_list, "field 'orderlistList'", LD_EmptyRecycleView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.likeview = Utils.findRequiredViewAsType(source, R.id.likeview, "field 'likeview'", LinearLayout.class);
        target.shocartSuggestView = Utils.findRequiredViewAsType(source, R.id.shocartSuggestView, "field 'shocartSuggestView'", NestedScrollView.class);
        target.recyclerSuggestion = Utils.findRequiredViewAsType(source, R.id.shocartsuggest_recycle, "field 'recyclerSuggestion'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is taken as a local before super.unbind(), so the clearing below keeps a
        // reference to the fragment regardless of what the base does to this.target.
        OrderFragment target = (OrderFragment) this.target;

        super.unbind();

        // Nulling each field lets the released view tree be collected while the fragment object
        // lives on; any later use of these fields in the fragment sees null.
        target.orderlistList = null;
        target.emptyImage = null;
        target.emptyTitle = null;
        target.emptyview = null;
        target.refreshLayout = null;
        target.likeview = null;
        target.shocartSuggestView = null;
        target.recyclerSuggestion = null;
    }
}
