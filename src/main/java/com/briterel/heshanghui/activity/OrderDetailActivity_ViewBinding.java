/*
 * Connects OrderDetailActivity's view fields to the views in its layout and sends clicks from
 * seven of those views to the activity. The constructor looks up each view by resource id, casts
 * it to the field's declared type and stores it on the target. For each clickable view it also
 * keeps the View in a field of this binding, so unbind can detach the listener later. unbind
 * undoes both steps: it nulls every target field, then clears each saved listener. The activity's
 * fields hold views only between the constructor and unbind.
 */
package com.briterel.heshanghui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

/**
 * Generic over T so a subclass of OrderDetailActivity can use this binding; the superclass
 * constructor gets the same target and source before any field here is set.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener; there is one such field for each clickable
   * view, seven in all.
   */
  private View orderLlHaveAddressClickView;

  private View orderLlKefuClickView;

  private View orderLookClickView;

  private View orderReturnClickView;

  private View tvCancelClickView;

  private View tvPayClickView;

  private View tvAcceptClickView;

  public OrderDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source or
    // the view is not a TextView, so a layout without any of these ids fails when the binding is
    // built.
    target.orderPayee = Utils.findRequiredViewAsType(source, R.id.order_payee, "field 'orderPayee'", TextView.class);
    target.paytitle = Utils.findRequiredViewAsType(source, R.id.paytitle, "field 'paytitle'", TextView.class);
    target.detail_scroll = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'detail_scroll'", NestedScrollView.class);
    target.orderTel = Utils.findRequiredViewAsType(source, R.id.order_tel, "field 'orderTel'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    // Clickable views are looked up as a plain View first and then cast separately for the field.
    // The uncast View is kept for adding and later removing the listener, and the description
    // string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.order_ll_haveAddress, "field 'orderLlHaveAddress' and method 'onViewClicked'");
    target.orderLlHaveAddress = Utils.castView(view, R.id.order_ll_haveAddress, "field 'orderLlHaveAddress'", LinearLayout.class);
    orderLlHaveAddressClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same onViewClicked(View) with the clicked view, so
        // the activity must tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.storeLlName = Utils.findRequiredViewAsType(source, R.id.store_ll_name, "field 'storeLlName'", LinearLayout.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", LinearLayout.class);
    target.orderFreight = Utils.findRequiredViewAsType(source, R.id.order_freight, "field 'orderFreight'", TextView.class);
    target.orderJifenDiKou = Utils.findRequiredViewAsType(source, R.id.order_jifenDiKou, "field 'orderJifenDiKou'", TextView.class);
    target.orderShiPay = Utils.findRequiredViewAsType(source, R.id.order_shiPay, "field 'orderShiPay'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderOrderTime = Utils.findRequiredViewAsType(source, R.id.order_order_time, "field 'orderOrderTime'", TextView.class);
    target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_payType, "field 'orderPayType'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.order_payTime, "field 'orderPayTime'", TextView.class);
    target.orderKuaidiType = Utils.findRequiredViewAsType(source, R.id.order_kuaidiType, "field 'orderKuaidiType'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_ll_kefu, "field 'orderLlKefu' and method 'onViewClicked'");
    target.orderLlKefu = Utils.castView(view, R.id.order_ll_kefu, "field 'orderLlKefu'", LinearLayout.class);
    orderLlKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyLlInfo = Utils.findRequiredViewAsType(source, R.id.money_ll_info, "field 'moneyLlInfo'", LinearLayout.class);
    target.postLlMoney = Utils.findRequiredViewAsType(source, R.id.post_ll_money, "field 'postLlMoney'", LinearLayout.class);
    target.jfLlMoney = Utils.findRequiredViewAsType(source, R.id.jf_ll_money, "field 'jfLlMoney'", LinearLayout.class);
    target.couponLlMoney = Utils.findRequiredViewAsType(source, R.id.coupon_ll_money, "field 'couponLlMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_look, "field 'orderLook' and method 'onViewClicked'");
    target.orderLook = Utils.castView(view, R.id.order_look, "field 'orderLook'", TextView.class);
    orderLookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycler is only looked up here; its adapter and layout manager are left to the activity.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.orderCouponDiKou = Utils.findRequiredViewAsType(source, R.id.order_CouponDiKou, "field 'orderCouponDiKou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_return, "field 'orderReturn' and method 'onViewClicked'");
    target.orderReturn = Utils.castView(view, R.id.order_return, "field 'orderReturn'", TextView.class);
    orderReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnState = Utils.findRequiredViewAsType(source, R.id.return_state, "field 'returnState'", TextView.class);
    // The field is tvCancel but the id is orderitem_cancel, and the pay and accept buttons follow
    // the same pattern, so search by id when editing the layout.
    view = Utils.findRequiredView(source, R.id.orderitem_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.orderitem_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderitem_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.orderitem_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderitem_accept, "field 'tvAccept' and method 'onViewClicked'");
    target.tvAccept = Utils.castView(view, R.id.orderitem_accept, "field 'tvAccept'", TextView.class);
    tvAcceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKuaidiType = Utils.findRequiredViewAsType(source, R.id.ll_kuaidiType, "field 'llKuaidiType'", LinearLayout.class);
    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.item_tv_storename, "field 'tvStorename'", TextView.class);
    target.imgStorelogo = Utils.findRequiredViewAsType(source, R.id.item_img_storelogo, "field 'imgStorelogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), so the nulling below works on the same
    // activity whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling the fields lets the activity's views be released. Any later use of them then fails
    // at once with a NullPointerException instead of touching stale views.
    target.orderPayee = null;
    target.paytitle = null;
    target.detail_scroll = null;
    target.orderTel = null;
    target.orderAddress = null;
    target.orderLlHaveAddress = null;
    target.storeLlName = null;
    target.driver = null;
    target.orderFreight = null;
    target.orderJifenDiKou = null;
    target.orderShiPay = null;
    target.orderId = null;
    target.orderOrderTime = null;
    target.orderPayType = null;
    target.orderPayTime = null;
    target.orderKuaidiType = null;
    target.orderState = null;
    target.orderLlKefu = null;
    target.moneyLlInfo = null;
    target.postLlMoney = null;
    target.jfLlMoney = null;
    target.couponLlMoney = null;
    target.orderLook = null;
    target.recycler = null;
    target.orderCouponDiKou = null;
    target.orderReturn = null;
    target.returnState = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvAccept = null;
    target.llKuaidiType = null;
    target.tvStorename = null;
    target.imgStorelogo = null;

    // Listeners are cleared after the target fields, then each saved view is dropped. A second
    // unbind would dereference these already-null fields, so unbind must run only once.
    orderLlHaveAddressClickView.setOnClickListener(null);
    orderLlHaveAddressClickView = null;
    orderLlKefuClickView.setOnClickListener(null);
    orderLlKefuClickView = null;
    orderLookClickView.setOnClickListener(null);
    orderLookClickView = null;
    orderReturnClickView.setOnClickListener(null);
    orderReturnClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
    tvAcceptClickView.setOnClickListener(null);
    tvAcceptClickView = null;
  }
}
