/*
 * Shows one return order passed in as a serialized ReturnOrderListModel: its number, amounts,
 * dates, reason and remark, a status line, and the returned products in a list. The status text
 * and date depend on the return status. The wording also changes with whether the return method is
 * 1 or 2 or some other value. For method 3, once the order is approved and has no express code
 * yet, a link opens ReturnAddressActivity with the return id and closes this screen. Tapping
 * llKefu fetches a web address from the server and opens it in KeFuActivity.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ReturnDetailModel;
import com.briterel.heshanghui.model.ReturnOrderListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnDetailActivity extends BaseTitleActivity {
    private ReturnOrderListModel model;
    RecyclerView recyclerPro;
    LinearLayout llKefu;
    TextView tvWhy;
    TextView tvPrice;
    TextView tvTime;
    TextView tvId;
    TextView returnState;
    TextView returnTime;
    TextView applyPrice;
    TextView returnPrice;
    LinearLayout llSuccess;
    TextView tvReturnType;
    TextView tvInfo;
    TextView tvGoAddress;
    LinearLayout llAddress;
    private List<ReturnDetailModel> dataList = new ArrayList<>();
    private CommonAdapter<ReturnDetailModel> adapter;

    /**
     * The model is sent as a Serializable extra under "model", the key that initView reads back.
     */
    public static void startToMe(Context context, ReturnOrderListModel model) {
        context.startActivity(new Intent(context, ReturnDetailActivity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("退款详情");
        // Without a model there is nothing to show, so the screen closes before any view is
        // filled.
        if (getIntent().getSerializableExtra("model") == null) {
            finish();
            return;
        }
        model = (ReturnOrderListModel) getIntent().getSerializableExtra("model");
        dataList.addAll(model.ReturnDetail);
        tvId.setText("退款编号：" + model.ReturnOrder._returnno);
        // Amounts go through Float.valueOf and print with two decimals, so 12.5 shows as ￥12.50.
        tvPrice.setText(String.format("退款金额：￥%.2f", Float.valueOf(model.ReturnOrder._returnamount)));
        tvTime.setText("申请时间：" + model.ReturnOrder._createdatevalue);
        tvWhy.setText("提交原因：" + model.ReturnOrder._reason);
        tvInfo.setText("问题说明：" + model.ReturnOrder._remark);

        returnPrice.setText(String.format("￥%.2f", Float.valueOf(model.ReturnOrder._returnamount)));
        applyPrice.setText(String.format("￥%.2f", Float.valueOf(model.ReturnOrder._applyamount)));

        tvReturnType.setText(model.ReturnOrder._returnvalue);
        // Status 0 shows the creation date, 1 and -1 the audit date, and 2 the return date. Any
        // other status leaves the status and date views as the layout set them.
        switch (model.ReturnOrder._returnstatus) {
            case 0:
                returnTime.setText(model.ReturnOrder._createdatevalue);
                returnState.setText("请等待商家审核");
                break;
            case 1:
                // Methods 1 and 2 get the refund-only wording; every other method gets the
                // refund-and-return wording.
                if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
                    returnState.setText("商家已同意退款");
                } else {
                    returnState.setText("商家已同意退货退款");
                }

                returnTime.setText(model.ReturnOrder._auditdatevalue);
                break;
            case 2:
                if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
                    returnState.setText("退款成功");
                } else {
                    returnState.setText("退货退款成功");
                }
                returnTime.setText(model.ReturnOrder._returndatevalue);
                break;
            case -1:
                if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
                    returnState.setText("拒绝退款");
                } else {
                    returnState.setText("拒绝退货退款");
                }

                returnTime.setText(model.ReturnOrder._auditdatevalue);
                break;
        }
        // The address link is shown only for method 3 at status 1 with an empty express code, and
        // hidden in that case otherwise. Outside this case it keeps the visibility the layout gave
        // it.
        if (model.ReturnOrder._returnmethod == 3 && model.ReturnOrder._returnstatus == 1) {
            if (model.ReturnOrder._expresscode.equals("")) {
                tvGoAddress.setVisibility(View.VISIBLE);
                tvGoAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ReturnDetailActivity.this, ReturnAddressActivity.class).putExtra("returnID", model.ReturnOrder._returnid));
                        finish();
                    }
                });
            } else {
                tvGoAddress.setVisibility(View.GONE);
            }
        }
        // This is copied before the method 1/2 check below. So for those methods llAddress follows
        // the link's earlier visibility, even though the link itself is hidden next.
        llAddress.setVisibility(tvGoAddress.getVisibility());
        if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
            tvGoAddress.setVisibility(View.GONE);
        }
        adapter = new CommonAdapter<ReturnDetailModel>(this, R.layout.recycleitem_orderitem, dataList) {
            @Override
            protected void convert(ViewHolder holder, ReturnDetailModel orderProduct, int position) {
                RelativeLayout view = holder.getView(R.id.rl_item);
                view.setBackgroundColor(getResources().getColor(R.color.bg_activity));
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                params.setMargins(0, 0, 0, LD_SystemUtils.dip2px(ReturnDetailActivity.this, 6f));
                view.setLayoutParams(params);
                // The price and count views of the shared row layout are hidden, leaving the
                // image, product name and sku name.
                holder.getView(R.id.orderitem_proPrice).setVisibility(View.GONE);
                holder.getView(R.id.orderitem_proCount).setVisibility(View.GONE);
                ImageView skuimg = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(ReturnDetailActivity.this, orderProduct._picpath, skuimg, false, 3);
                holder.setText(R.id.orderitem_proName, orderProduct._productname);
                holder.setText(R.id.orderitem_proMessage, orderProduct._skuname);
            }
        };
        recyclerPro.setAdapter(adapter);
        recyclerPro.setLayoutManager(new LinearLayoutManager(this));
        llKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestKefuUrl();
            }
        });

    }

    private void requestKefuUrl() {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> params = new HashMap<>();
        // The request always sends KefuType 1 and Version 2.
        params.put("KefuType", 1);
        params.put("Version", 2);
        request.queryString(NEWURLAPI.MINEKEFU, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String msg) {
                // A reply that is not JSON or has no "_url" is only logged, and no screen opens.
                try {
                    JSONObject object = new JSONObject(msg);
                    startActivity(new Intent(ReturnDetailActivity.this, KeFuActivity.class).putExtra("weburl", object.getString("_url")));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String msg) {

                // A failed request only shows the server's message.
                displayMessage(msg);
            }

            @Override
            public void login(String msg) {

            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }


}
