/*
 * Connects a CategoryFragment3 to its inflated layout: the constructor finds each required view
 * under source, stores it in the fragment's fields, and wires the three sort buttons to the
 * fragment's onViewClicked. unbind undoes this by nulling those fields and removing the click
 * listeners, so the fragment keeps no references into a discarded view tree. Call unbind once,
 * before the views are dropped.
 */
package com.briterel.heshanghui.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class CategoryFragment3_ViewBinding<T extends CategoryFragment3> extends BaseFragment_ViewBinding<T> {
    /**
     * Keeps the three sort buttons found in the constructor so that unbind can remove their click
     * listeners. No other view in this class gets a listener.
     */
    private View view2131755222;
    private View view2131755223;
    private View view2131755224;

    public CategoryFragment3_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup throws if the id is absent from source or the view has another type, so a
        // layout missing any of these views cannot be bound.
        target.primaryClassificationRecycler = Utils.findRequiredViewAsType(source, R.id.primary_classification_recycler, "field 'primaryClassificationRecycler'", RecyclerView.class);
        target.secondaryClassificationRecycler = Utils.findRequiredViewAsType(source, R.id.secondary_classification_recycler, "field 'secondaryClassificationRecycler'", RecyclerView.class);
        target.classificationAdv = Utils.findRequiredViewAsType(source, R.id.classification_adv, "field 'classificationAdv'", ImageView.class);
        target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        View view;
        // The one local view is reused for each sort button. Each button is found once, cast to
        // RadioButton for its field, kept in its holder field for unbind, and then given a
        // listener.
        view = Utils.findRequiredView(source, R.id.complex_tv_sort, "field 'complexTvSort' and method 'onViewClicked'");
        target.complexTvSort =  Utils.castView(view,R.id.complex_tv_sort, "field 'complexTvSort'", RadioButton.class);
        view2131755222 = view;
        // All three buttons call the same onViewClicked with the clicked view, so the fragment
        // tells them apart by that view. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sales_tv_sort, "field 'salesTvSort' and method 'onViewClicked'");
        target.salesTvSort =  Utils.castView(view, R.id.sales_tv_sort,"field 'salesTvSort'", RadioButton.class);
        view2131755223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_tv_sort, "field 'priceTvSort' and method 'onViewClicked'");
        target.priceTvSort =  Utils.castView(view,R.id.price_tv_sort, "field 'priceTvSort'", RadioButton.class);
        view2131755224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.successView = Utils.findRequiredViewAsType(source, R.id.successView, "field 'successView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before super.unbind(), so the fields below can still be
        // cleared if the base call resets this.target.
        T target = this.target;

        super.unbind();
        target.primaryClassificationRecycler = null;
        target.secondaryClassificationRecycler = null;
        target.classificationAdv = null;
        target.goodsRecycler = null;
        target.smartRefresh = null;
        target.emptyview = null;
        target.coordinator = null;
        target.complexTvSort = null;
        target.salesTvSort = null;
        target.priceTvSort = null;
        target.successView = null;

        // The listeners are removed before the references are dropped; otherwise the buttons would
        // keep calling into the fragment after unbind.
        view2131755222.setOnClickListener(null);
        view2131755222 = null;
        view2131755223.setOnClickListener(null);
        view2131755223 = null;
        view2131755224.setOnClickListener(null);
        view2131755224 = null;
    }
}
