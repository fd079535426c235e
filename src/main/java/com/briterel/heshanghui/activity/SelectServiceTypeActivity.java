/*
 * Shows the items chosen on the previous screen, without price or count, and lets the user pick a
 * service type for the return. The list and order id come in as extras through startToMe. Choosing
 * refund-only or refund-and-return opens ApplyReturnActivity with the whole list and a type code
 * of 2 or 3, then closes this screen.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.tm.gmy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务类型
 */
public class SelectServiceTypeActivity extends BaseTitleActivity {


    RecyclerView recycler;
    LinearLayout llRefund;
    LinearLayout llRefundAndReturn;
    LinearLayout llChange;

    CommonAdapter<OrderDetailModel> adapter;

    List<OrderDetailModel> dataList = new ArrayList<>();

    /**
     * The list must be serializable at runtime, since it is cast for the extra; ArrayList
     * satisfies this.
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderId) {
        context.startActivity(new Intent(context, SelectServiceTypeActivity.class).putExtra("list", (Serializable) list).putExtra("orderID", orderId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service_type;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("选择服务类型");
        // With no list extra the recycler gets no adapter and dataList stays empty.
        if (getIntent().getSerializableExtra("list") == null) {
            return;
        }
        dataList.addAll((List<OrderDetailModel>) getIntent().getSerializableExtra("list"));
        adapter = new CommonAdapter<OrderDetailModel>(SelectServiceTypeActivity.this, R.layout.recycleitem_orderitem, dataList) {
            @Override
            protected void convert(ViewHolder holder, final OrderDetailModel model, final int position) {
                // Price and count are hidden on every bind, so each row shows only the picture,
                // name and spec.
                holder.getView(R.id.orderitem_proPrice).setVisibility(View.GONE);
                holder.getView(R.id.orderitem_proCount).setVisibility(View.GONE);
                final ImageView iv = ((ImageView) holder.getView(R.id.orderitem_proImage));
                GlideImageLoader.getInstance().displayImage(SelectServiceTypeActivity.this, model._productpic, iv, false, 3);
                holder.setText(R.id.orderitem_proName, model._productname);
                holder.setText(R.id.orderitem_proMessage, model._skuname);
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    public void onViewClicked(View view) {
        // Only these two ids start a screen; a click from any other view routed to this method
        // falls through with no action.
        switch (view.getId()) {
            case R.id.ll_refund:
                // Passes code 2 with its label for a refund without sending goods back; the case
                // below passes code 3 with its label for refund plus return.
                ApplyReturnActivity.startToMe(SelectServiceTypeActivity.this, dataList, getIntent().getStringExtra("orderID"), 2, "我要退款(无需退货)", false, 0);
                finish();
                break;
            case R.id.ll_refundAndReturn:
                ApplyReturnActivity.startToMe(SelectServiceTypeActivity.this, dataList, getIntent().getStringExtra("orderID"), 3, "我要退货退款", false, 0);
                finish();
                break;
        }
    }
}
