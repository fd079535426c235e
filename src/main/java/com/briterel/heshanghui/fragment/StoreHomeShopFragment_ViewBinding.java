/*
 * Binds views found under a source view into fields of a StoreHomeShopFragment and wires four
 * views so that a click on any of them reaches the fragment's onViewClicked with the clicked view.
 * The constructor does all lookups and listener setup, and unbind reverses it. unbind may run only
 * once: it nulls target at the end, so a second call throws IllegalStateException.
 */
package com.briterel.heshanghui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class StoreHomeShopFragment_ViewBinding<T extends StoreHomeShopFragment> implements Unbinder {

    protected T target;

    /**
     * Held so unbind can detach the listeners; three of these four views have no field in the
     * fragment, so this binding is the only holder.
     */
    private View view2131230811;
    private View view2131230814;
    private View view2131230812;
    private View view2131230815;

    public StoreHomeShopFragment_ViewBinding(final T target, View source) {

        this.target = target;


        target.recyclerStoreshop = Utils.findRequiredViewAsType(source, R.id.recycler_storeshop, "field 'recyclerStoreshop'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // all_tv_Price serves twice: it is cast to RadioButton for the allRdPrice field and also
        // becomes a click source.
        View viewAllTvPrice = Utils.findRequiredView(source, R.id.all_tv_Price, "field 'allRdPrice' and method 'onViewClicked'");
        target.allRdPrice = Utils.castView(viewAllTvPrice, R.id.all_tv_Price, "field 'allRdPrice'", RadioButton.class);
        view2131230811 = viewAllTvPrice;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, then calls doClick. All four listeners forward to the same onViewClicked, so
        // the view passed in is the only thing that tells them apart.
        viewAllTvPrice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view2131230814 = Utils.findRequiredView(source, R.id.all_tv_synthesize, "method 'onViewClicked'");
        view2131230814.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });


        view2131230812 = Utils.findRequiredView(source, R.id.all_tv_sales, "method 'onViewClicked'");
        view2131230812.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });


        view2131230815 = Utils.findRequiredView(source, R.id.all_tv_time, "method 'onViewClicked'");
        view2131230815.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });


    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerStoreshop = null;
        target.smartRefresh = null;
        target.allRdPrice = null;

        // Clearing each listener drops the anonymous listener that captures target, so the views
        // no longer keep the fragment reachable.
        view2131230811.setOnClickListener(null);
        view2131230811 = null;

        view2131230814.setOnClickListener(null);
        view2131230814 = null;


        view2131230812.setOnClickListener(null);
        view2131230812 = null;


        view2131230815.setOnClickListener(null);
        view2131230815 = null;


        this.target = null;
    }
}
