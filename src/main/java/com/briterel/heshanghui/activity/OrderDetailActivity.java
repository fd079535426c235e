/*
 * Shows the details of one order. The order comes from the launching intent as an OrderListModel
 * under "orderModel", and the screen fills its address block, order info and product list from it.
 * The status field drives most visibility: -1 cancelled, 0 awaiting payment, 1 awaiting shipment,
 * 2 awaiting receipt, and anything higher completed. When _province is 0 the order is treated as a
 * VIP card order, which hides the address, freight, points, coupon and store rows. initOrderInfo
 * sets isLook and isCanReturn, and the click handler checks both later. Cancelling or confirming
 * an order posts OrderListRefreshEvent for other screens and then reloads this one through
 * requestData, as does a received OrderDetailRefreshEvent.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.OrderDetailRefreshEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderListModel;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseTitleActivity {

    @BindView(R.id.order_payee)
    TextView orderPayee;
    @BindView(R.id.order_tel)
    TextView orderTel;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.order_ll_have_address)
    LinearLayout orderLlHaveAddress;
    @BindView(R.id.order_kuaidi_type)
    TextView orderKuaidiType;
    @BindView(R.id.order_freight)
    TextView orderFreight;
    @BindView(R.id.order_ShiPay)
    TextView orderShiPay;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.order_payType)
    TextView orderPayType;
    @BindView(R.id.order_payTime)
    TextView orderPayTime;
    @BindView(R.id.order_orderTime)
    TextView orderOrderTime;
    @BindView(R.id.order_return)
    TextView orderReturn;
    @BindView(R.id.order_look)
    TextView orderLook;
    @BindView(R.id.order_ll_kefu)
    LinearLayout orderLlKefu;
    @BindView(R.id.order_jifen_diKou)
    TextView orderJifenDiKou;
    @BindView(R.id.return_state)
    TextView returnState;
    @BindView(R.id.ll_kuaidi_type)
    LinearLayout llKuaidiType;
    @BindView(R.id.ll_money)
    LinearLayout moneyLlInfo;
    @BindView(R.id.jf_ll_jifen)
    LinearLayout jfLlMoney;
    @BindView(R.id.coupon_ll_money)
    LinearLayout couponLlMoney;
    @BindView(R.id.order_coupon_diKou)
    TextView orderCouponDiKou;
    @BindView(R.id.post_ll_freight)
    LinearLayout postLlMoney;
    @BindView(R.id.tv_storename)
    TextView tvStorename;
    @BindView(R.id.img_storelogo)
    ImageView imgStorelogo;
    @BindView(R.id.orderitem_cancel)
    TextView tvCancel;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.orderitem_pay)
    TextView tvPay;
    @BindView(R.id.orderitem_accept)
    TextView tvAccept;
    @BindView(R.id.pay_title)
    TextView paytitle;
    @BindView(R.id.ll_store_name)
    LinearLayout storeLlName;
    @BindView(R.id.order_driver)
    LinearLayout driver;
    @BindView(R.id.detail_scroll)
    NestedScrollView detail_scroll;

    /**
     * The order being shown; requestData replaces it with the server copy, and initData redraws
     * every section from it.
     */
    private OrderListModel model;
    /**
     * Becomes true only for a non-VIP order with status 2 or higher; the order_look click does
     * nothing while it is false.
     */
    private boolean isLook = false;
    /**
     * Follows _showreturn (1 gives true, 0 gives false; other values leave it as it was) and gates
     * the bulk return click.
     */
    private boolean isCanReturn = false;
    /**
     * Set once in initView and never recomputed after a refresh, so the VIP layout choice stays
     * fixed for the activity's life.
     */
    private boolean isVIPCard = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    @Override
    protected void initView() {
        mTvTitle.setText("订单详情");
        // The activity finishes at once and skips initData when no model was passed, so no later
        // method sees a null model.
        model = (OrderListModel) getIntent().getExtras().getSerializable("orderModel");
        if (model == null) {
            finish();
            return;
        }
        // For example, a model with _province 0 is treated as a VIP card order, while any non-zero
        // province is a normal shipped order.
        isVIPCard = model._province == 0;
        detail_scroll.setNestedScrollingEnabled(true);
        initData();
    }


    /**
     * Shows the loading dialog and puts OrderID into the params map inherited from the base class
     * before querying ORDERDETAIL. A non-null result replaces model and redraws everything; a null
     * result keeps the old view. A login callback only closes the dialog.
     */
    private void requestData() {
        dialogShow();
        NewNetRequest<OrderListModel> request = new NewNetRequest<>();
        params.put("OrderID", model._orderid);
        request.queryModel(NEWURLAPI.ORDERDETAIL, OrderListModel.class, params, new NewNetRequest.OnQueryModelListener<OrderListModel>() {
            @Override
            public void success(OrderListModel orderListModel) {
                dialogDismiss();
                if (orderListModel != null) {
                    model = orderListModel;
                    initData();
                }

            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }

            @Override
            public void login(String error) {
                dialogDismiss();

            }
        });
    }

    /**
     * Runs address, then order info, then products, and each call builds a fresh adapter. After a
     * refresh this rebinds every view to the new model.
     */
    private void initData() {
        initAddress();
        initOrderInfo();
        initRecycleView();
    }

    //初始化收货地址
    private void initAddress() {
        // VIP orders hide the delivery, freight, points, coupon and store rows and retitle the
        // amount row. The else branch does not restore those rows, which works only because
        // isVIPCard never changes.
        if (isVIPCard) {
            driver.setVisibility(View.GONE);
            orderLlHaveAddress.setVisibility(View.GONE);
            postLlMoney.setVisibility(View.GONE);
            jfLlMoney.setVisibility(View.GONE);
            couponLlMoney.setVisibility(View.GONE);
            storeLlName.setVisibility(View.GONE);
            paytitle.setText("实付款");
        } else {
            orderLlHaveAddress.setVisibility(View.VISIBLE);
            orderPayee.setText(model._contact);
            orderTel.setText(model._mobile);
            // Province, city, area and detail are joined with no separator, so "A", "B", "C", "1
            // Road" shows as "ABC1 Road".
            orderAddress.setText(model._province_name + model._city_name + model._area_name + model._adrdetail);

            tvStorename.setText(model._businessname);
            GlideImageLoader.getInstance().displayRoundImage(this, model._businesspic, 3, imgStorelogo);
        }
    }

    //初始化商品
    private void initRecycleView() {
        // Binds each item of model._order_detail to a row; the return label on each row depends on
        // both the item's return state and the order's status.
        CommonAdapter<OrderDetailModel> adapter = new CommonAdapter<OrderDetailModel>(this,
                R.layout.recycleitem_orderitem, model._order_detail) {
            @Override
            protected void convert(ViewHolder holder, final OrderDetailModel orderProductModel, int position) {
                TextView orderReturn = holder.getView(R.id.tv_order_return);
                orderReturn.setVisibility(View.VISIBLE);
                // A null or empty _returnvalue means no return request exists for this item yet,
                // so the row offers to start one.
                if (orderProductModel._returnvalue == null || orderProductModel._returnvalue.equals("")) {
                    // Cancelled (-1), unpaid (0) and VIP orders get no per-item return action, so
                    // the label is hidden.
                    if (model._orderstatus != 0 && model._orderstatus != -1 && !isVIPCard) {
                        // Status 2 or 3 opens the after-sales type picker. Other positive
                        // statuses, such as 1 (not yet shipped), start a plain refund directly.
                        if (model._orderstatus != 3 && model._orderstatus != 2) {
                            orderReturn.setText("退款");
                            orderReturn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<OrderDetailModel> list = new ArrayList<>();
                                    list.add(orderProductModel);
                                    boolean isAll = true;
                                    int returnEd = 0;
                                    // returnEd counts items with no return request. isAll turns
                                    // false as soon as any requested item is in a state other than
                                    // "2".
                                    for (OrderDetailModel detailModel : model._order_detail) {
                                        if (detailModel._returnvalue == null || detailModel._returnvalue.equals("")) {
                                            returnEd++;
                                        } else {
                                            if (!detailModel._returnvalue.equals("2")) {
                                                isAll = false;
                                            }
                                        }
                                    }
                                    // Passes type 1 and the freight amount. The boolean is true
                                    // when the order has one item, or when this is the last item
                                    // without a request and every other item is "2". For three
                                    // items with "2", "2" and empty, it is true; with "2", "1" and
                                    // empty, isAll is false, so it is false.
                                    ApplyReturnActivity.startToMe(OrderDetailActivity.this, list, model._orderid, 1, model._order_detail.size() == 1 || (returnEd == 1 && isAll), model._expressamount);
                                }
                            });
                        } else {
                            orderReturn.setText("申请售后");
                            orderReturn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<OrderDetailModel> list = new ArrayList<>();
                                    list.add(orderProductModel);
                                    SelectServiceTypeActivity.startToMe(OrderDetailActivity.this, list, model._orderid);
                                }
                            });
                        }
                    } else {
                        orderReturn.setVisibility(View.GONE);
                    }
                } else {
                    // Return states: "-1" rejected, "0" applied, "1" in progress, "2" succeeded. A
                    // _returnmethod below 3 uses refund-only wording; 3 or more uses
                    // return-and-refund wording. Any other value sets no text.
                    switch (orderProductModel._returnvalue) {
                        case "-1":
                            if (orderProductModel._returnmethod < 3) {
                                orderReturn.setText("拒绝退款");

                            } else {
                                orderReturn.setText("拒绝退货退款");
                            }
                            orderReturn.setText("拒绝退款");
                            break;
                        case "0":
                            orderReturn.setText("申请中");
                            break;
                        case "1":
                            if (orderProductModel._returnmethod < 3) {
                                orderReturn.setText("退款中");

                            } else {
                                orderReturn.setText("退货退款中");
                            }
                            break;
                        case "2":
                            if (orderProductModel._returnmethod < 3) {
                                orderReturn.setText("退款成功");

                            } else {
                                orderReturn.setText("退货退款成功");
                            }
                            break;
                    }
                }
                holder.setText(R.id.orderitem_proName, orderProductModel._productname);
                holder.setText(R.id.orderitem_proMessage, orderProductModel._skuname);
                holder.setText(R.id.orderitem_proCount, "X" + orderProductModel._qty);
                // The price is shown with a ￥ prefix after passing through SomeUtil.killzero;
                // quantity above is shown as "X" followed by _qty.
                holder.setText(R.id.orderitem_proPrice, "￥" + SomeUtil.killzero(orderProductModel._price));
                ImageView imageView = holder.getView(R.id.orderitem_proImage);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a product image opens its product page with _productid as the
                        // "productId" extra.
                        OrderDetailActivity.this.startActivity(new Intent(OrderDetailActivity.this, ProductDetailActivity.class).putExtra("productId", orderProductModel._productid));
                    }
                });
                GlideImageLoader.getInstance().displayImage(OrderDetailActivity.this, orderProductModel._productpic, imageView, false, 3);

            }
        };

        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    //订单里面信息
    private void initOrderInfo() {
        // The express row is hidden when the courier name is empty, but the name and freight text
        // are still set below.
        if (model._expressname.equals("")) {
            llKuaidiType.setVisibility(View.GONE);
        } else {
            llKuaidiType.setVisibility(View.VISIBLE);
        }
        orderKuaidiType.setText(model._expressname);
        orderFreight.setText("￥" + model._expressamount);
        orderJifenDiKou.setText("￥" + SomeUtil.killzero(model._scoreamount));
        orderShiPay.setText("￥" + SomeUtil.killzero(model._payamount));
        orderCouponDiKou.setText("￥" + SomeUtil.killzero(model._couponamount));
        orderId.setText(model._orderno);

        if (model._paydatevalue != null) {
            orderPayType.setText(model._paymetnodvalue);
        } else {
            orderPayType.setText("待支付");
        }

        // Pay time is shown only when it is neither null nor empty; otherwise the row reads as
        // awaiting payment.
        if (model._paydatevalue != null && !model._paydatevalue.equals("")) {
            orderPayTime.setText(model._paydatevalue);
        } else {
            orderPayTime.setText("待支付");
        }
        orderOrderTime.setText(model._createdatevalue);

        // Every status above 2, not just 3, is labelled completed.
        if (model._orderstatus == -1) {
            orderState.setText("已取消");
        } else if (model._orderstatus == 0) {
            orderState.setText("待支付");
        } else if (model._orderstatus == 1) {
            orderState.setText("待发货");
        } else if (model._orderstatus == 2) {
            orderState.setText("待收货");
        } else {
            orderState.setText("已完成");
        }

        // Bulk button label: status 2 or 3 gives batch after-sales, other positive statuses give
        // batch refund, and zero or below keeps the layout's text.
        if (model._orderstatus > 0) {
            if ((model._orderstatus == 3 || model._orderstatus == 2)) {
                orderReturn.setText("批量售后");
            } else {
                orderReturn.setText("批量退款");
            }
        }

        // Only -1, 1 and 2 set the return status text; any other value, such as 0, leaves it
        // unchanged.
        if (model._returnstatus == -1) {
            returnState.setText("拒绝退款");
        } else if (model._returnstatus == 1) {
            returnState.setText("退款中");
        } else if (model._returnstatus == 2) {
            returnState.setText("同意退款");
        }

        // Logistics can be viewed once the order is awaiting receipt or later, except for VIP
        // orders, which have no shipment.
        if (model._orderstatus >= 2) {
            if (!isVIPCard) {
                isLook = true;
                orderLook.setVisibility(View.VISIBLE);
            }else {
                orderLook.setVisibility(View.GONE);
            }

        } else {
            orderLook.setVisibility(View.GONE);
        }

        // Cancel appears only for unpaid orders (0) and confirm-receipt only for orders awaiting
        // receipt (2).
        if (model._orderstatus == 0) {
            tvCancel.setVisibility(View.VISIBLE);
            tvAccept.setVisibility(View.GONE);
        } else if (model._orderstatus == 1) {
            tvCancel.setVisibility(View.GONE);
            tvAccept.setVisibility(View.GONE);
        } else if (model._orderstatus == 2) {
            tvCancel.setVisibility(View.GONE);
            tvAccept.setVisibility(View.VISIBLE);
        } else {
            tvAccept.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);

        }

        // Pay needs both an unpaid _paystatus and status 0, so a cancelled or already paid order
        // never shows it.
        if (model._paystatus == 0 && model._orderstatus == 0) {
            tvPay.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
        }

        // With _showreturn 1 the button is shown first, and initReturn may then hide it by age.
        // isCanReturn stays true even when it is hidden.
        if (model._showreturn == 1) {
            orderReturn.setVisibility(View.VISIBLE);
            isCanReturn = true;
            initReturn();
        } else if (model._showreturn == 0) {
            orderReturn.setVisibility(View.GONE);
            isCanReturn = false;

        }

    }

    //订单完成满7天后隐藏批量退款按钮
    private void initReturn() {
        // Skips the age check when the finish date is missing or holds the 1900-01-01 placeholder,
        // so the button stays visible.
        if (model._finishdatevalue != null && !model._finishdatevalue.equals("") && !model._finishdatevalue.contains("1900-01-01")) {
            try {
                long time = SomeUtil.dateToStamp(model._finishdatevalue);

                long time2 = System.currentTimeMillis();
                // Integer division truncates: a finish 6.9 days ago gives 6 and keeps the button,
                // while 8 days ago (691,200,000 ms) gives 8 and hides it. A parse failure only
                // prints the trace and leaves the button visible.
                long day = (time2 - time) / 1000 / 86400;
                if (day >= 7) {
                    orderReturn.setVisibility(View.GONE);
                } else {
                    orderReturn.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // Finishes after the base class handles the back press, so the screen always closes on the
        // title bar's back button.
        finish();
    }

    @OnClick({R.id.order_ll_kefu, R.id.order_look, R.id.order_return, R.id.orderitem_accept, R.id.orderitem_cancel, R.id.orderitem_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_ll_kefu:
                // Customer service requires a login; when checkLogin() is false nothing is
                // requested.
                if (!checkLogin()) {
                    return;
                }
                requestKefuUrl();
                break;
            case R.id.order_look:
                // The button can be tapped only when initOrderInfo marked the order as having a
                // shipment; ExpressActivity receives the order id under the key "OrderID".
                if (isLook) {
                    ExpressActivity.startToMe(this, model._orderid, "OrderID", NEWURLAPI.EXPRESS);
                }
                break;
            case R.id.orderitem_pay: {
                Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                intent.putExtra("isOrder", true);
                // This local model shadows the field, which is why the order values are read
                // through this.model. PayActivity gets the amount and order id, with isOrder set
                // to true.
                OrderSaveModel model = new OrderSaveModel();
                model.Amount = this.model._payamount;
                model.OrderID = this.model._orderid;
                intent.putExtra("model", model);
                startActivity(intent);
            }
            break;
            case R.id.order_return: {
                List<OrderDetailModel> list = new ArrayList<>();
                // Only items whose _qty differs from _returnqty are offered; an item with qty "2"
                // and returnqty "2" is fully returned and left out.
                for (int i = 0; i < model._order_detail.size(); i++) {
                    if (!model._order_detail.get(i)._qty.equals(model._order_detail.get(i)._returnqty)) {
                        list.add(model._order_detail.get(i));
                    }
                }
                // Mode 0 (after-sales) is used for status 2 or 3 and mode 1 (refund) for other
                // positive statuses. Nothing opens unless isCanReturn is set.
                if (isCanReturn && model._orderstatus > 0) {
                    if ((model._orderstatus == 3 || model._orderstatus == 2)) {
                        SelectProductListActivity.startToMe(OrderDetailActivity.this, list, model._orderid, 0, model._expressamount);
                    } else {
                        SelectProductListActivity.startToMe(OrderDetailActivity.this, list, model._orderid, 1, model._expressamount);
                    }
                }
            }
            break;

            case R.id.orderitem_cancel: {
                // Only the confirm button calls cancelOrder; the negative button's listener is
                // empty, so the dialog simply closes.
                LD_DialogUtil.showDialog(this, "提示", "是否删除订单？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder(model._orderid);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
            break;
            case R.id.orderitem_accept: {
                // Confirming receipt follows the same two-button pattern, and only the positive
                // choice calls finishOrder.
                LD_DialogUtil.showDialog(this, "提示", "是否确认收货？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishOrder(model._orderid);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
            break;
        }
    }

    /**
     * Other screens post OrderDetailRefreshEvent (for example after a return request) to make this
     * screen reload from the server; other events go only to the base handler.
     */
    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof OrderDetailRefreshEvent) {
            requestData();
        }

    }

    /**
     * Requests the service link with KefuType 1 and Version 2, reads "_url" from the JSON reply,
     * and opens KeFuActivity with it as "weburl". A malformed reply only prints the trace, so
     * nothing opens. No loading dialog is shown for this call.
     */
    private void requestKefuUrl() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("KefuType", 1);
        params.put("Version", 2);
        request.queryString(NEWURLAPI.MINEKEFU, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String url = jsonObject.getString("_url");
                    startActivity(new Intent(OrderDetailActivity.this, KeFuActivity.class)
                            .putExtra("weburl", url));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String s) {
                displayMessage(s);
            }

            @Override
            public void login(String s) {

            }
        });
    }

    /**
     * On success it shows the server's message, tells order lists to refresh, then reloads this
     * order so the status and buttons change. A login callback sends the user to log in.
     */
    private void cancelOrder(String orderId) {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("OrderID", orderId);
        request.upLoadData(NEWURLAPI.CANCELORDER, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                EventBus.getDefault().post(new OrderListRefreshEvent());
                requestData();
            }

            @Override
            public void fail(String s) {
                dialogDismiss();
                displayMessage(s);
            }

            @Override
            public void login(String s) {
                gotoLogin();
                dialogDismiss();
            }
        });
    }

    /**
     * Mirrors cancelOrder but calls ORDERFINISH. After success the order reloads, usually with a
     * completed status that hides the confirm button.
     */
    private void finishOrder(String orderId) {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("OrderID", orderId);
        request.upLoadData(NEWURLAPI.ORDERFINISH, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                EventBus.getDefault().post(new OrderListRefreshEvent());
                requestData();
            }

            @Override
            public void fail(String s) {
                dialogDismiss();
                displayMessage(s);

            }

            @Override
            public void login(String s) {
                dialogDismiss();
                gotoLogin();
            }
        });
    }
}
