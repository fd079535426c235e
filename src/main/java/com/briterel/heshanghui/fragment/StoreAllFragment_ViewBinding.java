/*
 * Finds the store layout's views by id, assigns them to StoreAllFragment's package-visible fields,
 * and gives six of them debouncing click listeners that pass the tapped view to onViewClicked. The
 * recycler and refresh layout are only assigned. unbind undoes all of this: it nulls the
 * fragment's view fields, removes each listener and drops its own references. A binding can be
 * cleared once, and a second unbind throws IllegalStateException.
 */
package com.briterel.heshanghui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class StoreAllFragment_ViewBinding<T extends StoreAllFragment> implements Unbinder {
  /**
   * Listeners use target to call back into the fragment; unbind sets it to null, which marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * These fields keep the clickable views so unbind can still remove their listeners after the
   * fragment's own view fields are nulled.
   */
  private View view2131624102;

  private View view2131624104;

  private View view2131624103;

  private View view2131624105;

  private View view2131624106;

  private View view2131624107;

  public StoreAllFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.search_head, "field 'searchHead' and method 'onViewClicked'");
    target.searchHead = Utils.castView(view, R.id.search_head, "field 'searchHead'", TextView.class);
    view2131624102 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap forwards one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sort menu container also forwards its clicks, but onViewClicked switches only on the
    // four sort button ids, so taps on this view and on search_head match no case there.
    view = Utils.findRequiredView(source, R.id.all_tv_sortmenu, "field 'allTvSortmenu' and method 'onViewClicked'");
    target.allTvSortmenu = Utils.castView(view, R.id.all_tv_sortmenu, "field 'allTvSortmenu'", LinearLayout.class);
    view2131624104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one call; no listener is attached,
    // so unbind has nothing to remove for these two views.
    target.recyclerStoreshop = Utils.findRequiredViewAsType(source, R.id.recycler_storeshop, "field 'recyclerStoreshop'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.all_tv_Price, "field 'allRdPrice' and method 'onViewClicked'");
    target.allRdPrice = Utils.castView(view, R.id.all_tv_Price, "field 'allRdPrice'", RadioButton.class);
    view2131624107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_synthesize, "field 'allTvSynthesize' and method 'onViewClicked'");
    target.allTvSynthesize = Utils.castView(view, R.id.all_tv_synthesize, "field 'allTvSynthesize'", RadioButton.class);
    view2131624105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_sales, "field 'allTvSales' and method 'onViewClicked'");
    target.allTvSales = Utils.castView(view, R.id.all_tv_sales, "field 'allTvSales'", RadioButton.class);
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_time, "field 'allTvTime' and method 'onViewClicked'");
    target.allTvTime = Utils.castView(view, R.id.all_tv_time, "field 'allTvTime'", RadioButton.class);
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    target.searchHead = null;
    target.allTvSortmenu = null;
    target.recyclerStoreshop = null;
    target.smartRefresh = null;
    target.allRdPrice = null;
    target.allTvSynthesize = null;
    target.allTvSales = null;
    target.allTvTime = null;

    // Listeners are removed through the stored views rather than through target, whose fields were
    // nulled above.
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
    view2131624104.setOnClickListener(null);
    view2131624104 = null;
    view2131624107.setOnClickListener(null);
    view2131624107 = null;
    view2131624105.setOnClickListener(null);
    view2131624105 = null;
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;

    this.target = null;
  }
}
