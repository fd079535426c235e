/*
 * Binds OrderReturnActivity's order-number text, item RecyclerView and return button from its
 * layout, and sends debounced clicks on the button to the activity. unbind nulls those fields and
 * removes the listener. It must run only once, because it also clears the saved view it uses.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class OrderReturnActivity_ViewBinding<T extends OrderReturnActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View orderReturnClickView;

  public OrderReturnActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_return, "field 'orderReturn' and method 'onViewClicked'");
    target.orderReturn = Utils.castView(view, R.id.order_return, "field 'orderReturn'", TextView.class);
    orderReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked: this is the only click binding, so the clicked view
        // is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.orderId = null;
    target.recycler = null;
    target.orderReturn = null;

    orderReturnClickView.setOnClickListener(null);
    orderReturnClickView = null;
  }
}
