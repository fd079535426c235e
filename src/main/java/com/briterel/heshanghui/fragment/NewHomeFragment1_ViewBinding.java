/*
 * Binds nine view fields of the fragment by id, and attaches a debounced click listener to three
 * of those views (left icon, title bar, message button). All three listeners forward to the
 * fragment's onViewClicked. The binder keeps its own references to the three clickable views.
 * Because of this, unbind() can still detach their listeners after it has nulled the fragment's
 * fields. Calling unbind() twice throws.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class NewHomeFragment1_ViewBinding<T extends NewHomeFragment1> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ivLeft so unbind() can remove the listener after that field is nulled.
   */
  private View ivLeftClickable;

  private View tvTitleRootClickable;

  private View homeMessageClickable;

  public NewHomeFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The chained assignment stores one lookup in both the retained field and the local. The local
    // is then cast into the fragment field and given the listener.
    ivLeftClickable = view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // The listener captures the final target, so the view holds a path back to the fragment until
    // unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same handler and pass the view that was actually clicked.
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleRootClickable = view = Utils.findRequiredView(source, R.id.tv_titleRoot, "field 'tvTitleRoot' and method 'onViewClicked'");
    target.tvTitleRoot = Utils.castView(view, R.id.tv_titleRoot, "field 'tvTitleRoot'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeRecyclerHotGoods = Utils.findRequiredViewAsType(source, R.id.home_recycler_hot_goods, "field 'homeRecyclerHotGoods'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", LinearLayout.class);
    target.messageImg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'messageImg'", ImageView.class);
    homeMessageClickable = view = Utils.findRequiredView(source, R.id.home_message, "field 'homeMessage' and method 'onViewClicked'");
    target.homeMessage = Utils.castView(view, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTitleRoot = null;
    target.homeRecyclerHotGoods = null;
    target.refreshLayout = null;
    target.rlHome = null;
    target.messageImg = null;
    target.homeMessage = null;
    target.tvMessageNum = null;

    // The retained views are used because the fragment's fields are already null. Clearing the
    // listener drops the captured fragment reference.
    ivLeftClickable.setOnClickListener(null);
    ivLeftClickable = null;
    tvTitleRootClickable.setOnClickListener(null);
    tvTitleRootClickable = null;
    homeMessageClickable.setOnClickListener(null);
    homeMessageClickable = null;

    this.target = null;
  }
}
