/*
 * Binds ShopCartActivity's cart views into its fields by id. The buy and select-all labels also
 * get debouncing click listeners that forward to onViewClicked, while the money labels, bottom
 * bar, product list, empty view, suggestion area and refresh layout are only assigned. Every
 * lookup is required, so a missing id or a view of another type stops binding in the constructor.
 * unbind keeps the target, lets the base class unbind, then nulls each of the activity's fields
 * and detaches the two listeners.
 */
package com.briterel.heshanghui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class ShopCartActivity_ViewBinding<T extends ShopCartActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Only the two clickable views are kept, because unbind needs them to remove their listeners;
   * the other views need no such field.
   */
  private View shopcartBuyView;

  private View shopcartSelectAllView;

  @UiThread
  public ShopCartActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.shopcart_buy, "field 'shopcartBuy' and method 'onViewClicked'");
    target.shopcartBuy = Utils.castView(view, R.id.shopcart_buy, "field 'shopcartBuy'", TextView.class);
    shopcartBuyView = view;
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
    // The view with id emptyview must be a LinearLayout in this screen's layout, or the cast fails
    // during binding.
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    target.shopcartLikeview = Utils.findRequiredViewAsType(source, R.id.shopcart_likeview, "field 'shopcartLikeview'", LinearLayout.class);
    target.shocartSuggestView = Utils.findRequiredViewAsType(source, R.id.shocartSuggestView, "field 'shocartSuggestView'", NestedScrollView.class);
    // Field names differ from their ids here: recyclerSuggestion comes from shocartsuggest_recycle
    // and refreshLayout from smartRefresh, so renaming an id in the layout means changing the R.id
    // reference on these lines.
    target.recyclerSuggestion = Utils.findRequiredViewAsType(source, R.id.shocartsuggest_recycle, "field 'recyclerSuggestion'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Held locally because the activity's fields are cleared after the base unbind has already
    // run.
    T target = this.target;
    super.unbind();

    target.shopcartBuy = null;
    target.shopcartMoney = null;
    target.shopcartLlmoney = null;
    target.shopcartSelectAll = null;
    target.shopcartBottomview = null;
    target.shopcartProductlist = null;
    target.emptyview = null;
    target.shopcartLikeview = null;
    target.shocartSuggestView = null;
    target.recyclerSuggestion = null;
    target.refreshLayout = null;

    // The private view fields still hold the views here, so the listeners can be removed after the
    // activity's fields are nulled.
    shopcartBuyView.setOnClickListener(null);
    shopcartBuyView = null;
    shopcartSelectAllView.setOnClickListener(null);
    shopcartSelectAllView = null;
  }
}
