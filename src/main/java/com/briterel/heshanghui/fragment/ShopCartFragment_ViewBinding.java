/*
 * Binds the shopping cart layout to ShopCartFragment on top of the base fragment binding. The
 * constructor first lets the base bind its own views, then looks up each required cart view by id
 * and stores it on the fragment. It wires the buy button and the select-all view to onViewClicked
 * through debounced listeners. The views carrying listeners are kept in fields so unbind can
 * detach them after the base unbinding and the field clearing.
 */
package com.briterel.heshanghui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> extends BaseFragment_ViewBinding<T> {
  private View shopcartBuyView;

  private View shopcartSelectAllView;

  public ShopCartFragment_ViewBinding(final T target, View source) {
    // Base views are bound first. Every lookup below fails if its id is missing from source, so
    // the layout must hold all of them.
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.shopcart_buy, "field 'shopcartBuy' and method 'onViewClicked'");
    target.shopcartBuy = Utils.castView(view, R.id.shopcart_buy, "field 'shopcartBuy'", TextView.class);
    shopcartBuyView = view;
    // Both click targets share one handler, and onViewClicked tells them apart by view id. The
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopcartMoney = Utils.findRequiredViewAsType(source, R.id.shopcart_money, "field 'shopcartMoney'", TextView.class);
    target.shopcartLlmoney = Utils.findRequiredViewAsType(source, R.id.shopcart_llmoney, "field 'shopcartLlmoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopcart_selectAll, "field 'shopcartSelectAll' and method 'onViewClicked'");
    target.shopcartSelectAll = Utils.castView(view, R.id.shopcart_selectAll, "field 'shopcartSelectAll'", TextView.class);
    shopcartSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopcartBottomview = Utils.findRequiredViewAsType(source, R.id.shopcart_bottomview, "field 'shopcartBottomview'", RelativeLayout.class);
    target.shopcartProductlist = Utils.findRequiredViewAsType(source, R.id.shopcart_productlist, "field 'shopcartProductlist'", LD_EmptyRecycleView.class);
    target.shopcartLikeview = Utils.findRequiredViewAsType(source, R.id.shopcart_likeview, "field 'shopcartLikeview'", LinearLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    target.shocartSuggestView = Utils.findRequiredViewAsType(source, R.id.shocartSuggestView, "field 'shocartSuggestView'", NestedScrollView.class);
    target.recyclerSuggestion = Utils.findRequiredViewAsType(source, R.id.shocartsuggest_recycle, "field 'recyclerSuggestion'", RecyclerView.class);
    // The refresh layout is found under the smartRefresh id, so this layout must use that id
    // rather than refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the fields below can still be cleared through it
    // whatever the base does to this.target.
    ShopCartFragment target = (ShopCartFragment) this.target;

    super.unbind();

    target.shopcartBuy = null;
    target.shopcartMoney = null;
    target.shopcartLlmoney = null;
    target.shopcartSelectAll = null;
    target.shopcartBottomview = null;
    target.shopcartProductlist = null;
    target.shopcartLikeview = null;
    target.emptyview = null;
    target.shocartSuggestView = null;
    target.recyclerSuggestion = null;
    target.refreshLayout = null;

    // Listeners are detached after the base and field clearing, so these views stop referencing
    // the fragment through their anonymous listeners.
    shopcartBuyView.setOnClickListener(null);
    shopcartBuyView = null;
    shopcartSelectAllView.setOnClickListener(null);
    shopcartSelectAllView = null;
  }
}
