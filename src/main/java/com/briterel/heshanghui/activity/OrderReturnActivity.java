/*
 * Lets the user return the items of one order. It reads the order id and number from the launching
 * Intent, fetches the order's lines from the server into a list shown by a RecyclerView, and,
 * after the user confirms a tap on the return button, sends every loaded line back with its full
 * quantity. list is the state shared by the adapter, the fetch callback and the JSON builder, so
 * the request body holds whatever the fetch has added by the time the user confirms. After a
 * successful submit it posts an AddressRefreshEvent and closes.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.AddressRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderReturnModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderReturnActivity extends BaseTitleActivity {

    private CommonAdapter<OrderDetailModel> adapter;
    private String orderid;
    private String orderno;
    /**
     * Package-private so OrderReturnActivity_ViewBinding, in the same package, can assign these
     * three views.
     */
    TextView orderId;
    RecyclerView recycler;
    TextView orderReturn;

    private List<OrderDetailModel> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_return;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("申请退货");
        // getStringExtra returns null when the extra is missing, and the equals calls below would
        // then throw, so callers must pass both "orderid" and "orderno".
        orderid = getIntent().getStringExtra("orderid");
        orderno = getIntent().getStringExtra("orderno");
        adapter = new CommonAdapter<OrderDetailModel>(this,R.layout.recycleitem_orderitem,list) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel model, int i) {
                holder.setText(R.id.orderitem_proName,model._productname);
                holder.setText(R.id.orderitem_proMessage,model._skuname);
                holder.setText(R.id.orderitem_proCount,"X"+model._qty);
                holder.setText(R.id.orderitem_proPrice,"￥"+model._price);
                ImageView view = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(OrderReturnActivity.this,model._productpic,view,false,3);
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // If either extra is empty, nothing is fetched and the list stays empty, so a confirmed
        // return would send an empty detail array.
        if (!orderno.equals("") && !orderid.equals("")) {
            orderId.setText("订单号:" + orderno);
            requestInfo();
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    private void requestInfo(){
        dialogShow();
        NewNetRequest<OrderReturnModel> netRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderID",orderid);
        netRequest.queryModel(NEWURLAPI.RETURNORDER, OrderReturnModel.class,map,new NewNetRequest.OnQueryModelListener<OrderReturnModel>() {
            @Override
            public void success(OrderReturnModel orderReturnModel) {
                dialogDismiss();
                // Appends rather than replaces, so calling requestInfo a second time would
                // duplicate rows; here it runs once, from initView.
                list.addAll(orderReturnModel.OrderDetail);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    public void onViewClicked() {
        // The server call happens only on the positive button; the cancel button just dismisses
        // the dialog.
        LD_DialogUtil.showDialog(this, "提示", "确定退货吗？", "确定", (DialogInterface dialog, int which) -> {
            orderReturn();
        }, "取消", (DialogInterface dialog, int which) -> dialog.dismiss());
    }

    private void orderReturn(){
        dialogShow();
        NewNetRequest<String> netRequest = new NewNetRequest<>();
        netRequest.upLoadData(NEWURLAPI.RETURNORDERSAVE, getOrderDetailListJson(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage("退货申请成功，我们将尽快处理");
                // Posted on the default EventBus before finish so that subscribers elsewhere can
                // refresh.
                EventBus.getDefault().post(new AddressRefreshEvent());
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Builds the request body from every loaded line with its full quantity. For example, lines
     * with detail ids 11 (qty 2) and 12 (qty 1) give a "ReturnOrderSaveDetailJson" array of
     * {"DetailId":11,"ReturnQty":2} and {"DetailId":12,"ReturnQty":1}, next to "OrderID".
     */
    private String getOrderDetailListJson() {
        JSONArray buyList = new JSONArray();
        for (int x = 0; x < list.size(); x++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("DetailId", list.get(x)._detailid);
                obj.put("ReturnQty", list.get(x)._qty);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            buyList.put(obj);
        }
        JSONObject itemListObject = new JSONObject();
        try {
            itemListObject.put("ReturnOrderSaveDetailJson", buyList);
            itemListObject.put("OrderID", orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemListObject.toString();
    }

}
