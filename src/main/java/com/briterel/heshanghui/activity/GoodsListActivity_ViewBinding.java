/*
 * Binds GoodsListActivity's views by finding each required view by id and casting it into its
 * field, and gives ten clickable views debounced listeners. The search header calls the
 * no-argument onViewClicked. The nine sort buttons call onViewClicked(View), so the activity can
 * tell them apart by id. Each clickable view is kept in a field here so that unbind, after
 * clearing all seventeen activity fields, can detach its listener.
 */
package com.briterel.heshanghui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * References to the ten click targets, kept only so unbind can remove their listeners. Each one
   * comes from the same lookup as the matching activity field.
   */
  private View searchHeadClickable;
  private View goodsTvPriceClickable;
  private View allTvPriceClickable;
  private View goodsTvSynthesizeClickable;
  private View goodsTvSelfClickable;
  private View goodsTvStoreClickable;
  private View goodsTvSelectClickable;
  private View allTvSynthesizeClickable;
  private View allTvSalesClickable;
  private View allTvTimeClickable;

  @UiThread
  public GoodsListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // view is reused for every clickable lookup: findRequiredView fetches it, castView narrows it
    // into the activity field, and the same object then gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.search_head, "field 'searchHead' and method 'onViewClicked'");
    target.searchHead = Utils.castView(view, R.id.search_head, "field 'searchHead'", TextView.class);
    searchHeadClickable = view;
    // The search header forwards to the no-argument onViewClicked, unlike every other target here,
    // so it does not pass the clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Views with no click handling are bound in one step with findRequiredViewAsType, which finds
    // and casts together.
    target.goodsListRecycler = Utils.findRequiredViewAsType(source, R.id.goods_list_recycler, "field 'goodsListRecycler'", LD_EmptyRecycleView.class);
    target.businessRecycler = Utils.findRequiredViewAsType(source, R.id.goods_businesslist_recycler, "field 'businessRecycler'", LD_EmptyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    // The goods-side sort buttons (price, synthesize, self, store and select) are RadioButtons
    // that all forward to onViewClicked(View). The activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.goods_tv_Price, "field 'goodsTvPrice' and method 'onViewClicked'");
    target.goodsTvPrice = Utils.castView(view, R.id.goods_tv_Price, "field 'goodsTvPrice'", RadioButton.class);
    goodsTvPriceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_Price, "field 'allTvPrice' and method 'onViewClicked'");
    target.allTvPrice = Utils.castView(view, R.id.all_tv_Price, "field 'allTvPrice'", RadioButton.class);
    allTvPriceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_synthesize, "field 'goodsTvSynthesize' and method 'onViewClicked'");
    target.goodsTvSynthesize = Utils.castView(view, R.id.goods_tv_synthesize, "field 'goodsTvSynthesize'", RadioButton.class);
    goodsTvSynthesizeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_self, "field 'goodsTvSelf' and method 'onViewClicked'");
    target.goodsTvSelf = Utils.castView(view, R.id.goods_tv_self, "field 'goodsTvSelf'", RadioButton.class);
    goodsTvSelfClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_store, "field 'goodsTvStore' and method 'onViewClicked'");
    target.goodsTvStore = Utils.castView(view, R.id.goods_tv_store, "field 'goodsTvStore'", RadioButton.class);
    goodsTvStoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_select, "field 'goodsTvSelect' and method 'onViewClicked'");
    target.goodsTvSelect = Utils.castView(view, R.id.goods_tv_select, "field 'goodsTvSelect'", RadioButton.class);
    goodsTvSelectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two RadioGroups are bound as fields only. Their buttons carry the click listeners one by
    // one.
    target.goodsRgSortmenu = Utils.findRequiredViewAsType(source, R.id.goods_rg_sortmenu, "field 'goodsRgSortmenu'", RadioGroup.class);
    target.allTvSortmenu = Utils.findRequiredViewAsType(source, R.id.all_tv_sortmenu, "field 'allTvSortmenu'", RadioGroup.class);
    // The all-side buttons (synthesize, sales and time, plus allTvPrice bound earlier) use the
    // same onViewClicked(View) route.
    view = Utils.findRequiredView(source, R.id.all_tv_synthesize, "field 'allTvSynthesize' and method 'onViewClicked'");
    target.allTvSynthesize = Utils.castView(view, R.id.all_tv_synthesize, "field 'allTvSynthesize'", RadioButton.class);
    allTvSynthesizeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_sales, "field 'allTvSales' and method 'onViewClicked'");
    target.allTvSales = Utils.castView(view, R.id.all_tv_sales, "field 'allTvSales'", RadioButton.class);
    allTvSalesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_time, "field 'allTvTime' and method 'onViewClicked'");
    target.allTvTime = Utils.castView(view, R.id.all_tv_time, "field 'allTvTime'", RadioButton.class);
    allTvTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before the superclass unbind, so the clearing below still reaches the activity.
    T target = this.target;
    super.unbind();
    // Every bound field is nulled, so any activity code that touches these views after unbind
    // meets null.
    target.searchHead = null;
    target.goodsListRecycler = null;
    target.businessRecycler = null;
    target.refreshLayout = null;
    target.emptyview = null;
    target.titlebar = null;
    target.goodsTvPrice = null;
    target.allTvPrice = null;
    target.goodsTvSynthesize = null;
    target.goodsTvSelf = null;
    target.goodsTvStore = null;
    target.goodsTvSelect = null;
    target.goodsRgSortmenu = null;
    target.allTvSortmenu = null;
    target.allTvSynthesize = null;
    target.allTvSales = null;
    target.allTvTime = null;

    // Removing each listener ends the link from the view back to the activity, and then the view
    // reference here is dropped as well.
    searchHeadClickable.setOnClickListener(null);
    searchHeadClickable = null;
    goodsTvPriceClickable.setOnClickListener(null);
    goodsTvPriceClickable = null;
    allTvPriceClickable.setOnClickListener(null);
    allTvPriceClickable = null;
    goodsTvSynthesizeClickable.setOnClickListener(null);
    goodsTvSynthesizeClickable = null;
    goodsTvSelfClickable.setOnClickListener(null);
    goodsTvSelfClickable = null;
    goodsTvStoreClickable.setOnClickListener(null);
    goodsTvStoreClickable = null;
    goodsTvSelectClickable.setOnClickListener(null);
    goodsTvSelectClickable = null;
    allTvSynthesizeClickable.setOnClickListener(null);
    allTvSynthesizeClickable = null;
    allTvSalesClickable.setOnClickListener(null);
    allTvSalesClickable = null;
    allTvTimeClickable.setOnClickListener(null);
    allTvTimeClickable = null;
  }
}
