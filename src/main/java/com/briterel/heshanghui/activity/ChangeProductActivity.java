/*
 * First step of an after-sales request: shows the order items handed over by startToMe and offers
 * a popup for choosing the reason. Each item row shows image, product name and SKU name, with the
 * price and count views hidden. The reason list is built here with three entries, the first marked
 * as selected, and choosing one writes its Key into tvSelectWhy. onViewClicked handles only the
 * reason field, opening the popup from the bottom of the screen.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.WhyReturnModel;
import com.briterel.heshanghui.view.SelectChangeProSkuPopupWindow;
import com.briterel.heshanghui.view.SelectChangeProWhyPopupWindow;
import com.tm.gmy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后:选择商品
 */
public class ChangeProductActivity extends BaseTitleActivity {


    TextView tvSelectSku;
    TextView tvSelectWhy;
    RecyclerView recyclerImg;
    EditText edtRemark;
    TextView tvGetName;
    TextView tvGetPhone;
    TextView tvGetAddress;
    TextView tvSubmitApply;
    RecyclerView recycler;


    CommonAdapter<OrderDetailModel> adapter;
    List<OrderDetailModel> dataList = new ArrayList<>();

    SelectChangeProSkuPopupWindow proSkuPopupWindow;
    SelectChangeProWhyPopupWindow proWhyPopupWindow;

    /**
     * The list is cast to Serializable for the intent extra, so it must be a serializable
     * implementation such as ArrayList; any other List makes the cast throw.
     */
    public static void startToMe(Context context, List<OrderDetailModel> list) {
        context.startActivity(new Intent(context, ChangeProductActivity.class)
                .putExtra("list", (Serializable) list));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_product;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("选择服务类型");
        // Without the extra, initView returns before the adapter and the reason popup are created.
        if (getIntent().getSerializableExtra("list") == null) {
            return;
        }
        // The extra is read back with an unchecked cast to List<OrderDetailModel>, and its items
        // are copied into dataList, which the adapter shows.
        dataList.addAll((List<OrderDetailModel>) getIntent().getSerializableExtra("list"));
        adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycleitem_orderitem, dataList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel orderDetailModel, int position) {
                holder.getView(R.id.orderitem_proPrice).setVisibility(View.GONE);
                holder.getView(R.id.orderitem_proCount).setVisibility(View.GONE);
                ImageView image = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(ChangeProductActivity.this, orderDetailModel._productpic, image, false, 3);
                holder.setText(R.id.orderitem_proName, orderDetailModel._productname);
                holder.setText(R.id.orderitem_proMessage, orderDetailModel._skuname);
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The popup receives these three reasons in this order; isSelect is set only on the first.
        List<WhyReturnModel> testModels = new ArrayList<>();
        WhyReturnModel testModel0 = new WhyReturnModel();
        testModel0.isSelect = true;
        testModel0.Key = "七天无理由退货";
        WhyReturnModel testModel00 = new WhyReturnModel();
        testModel00.Key = "八天无理由退货";
        WhyReturnModel testModel000 = new WhyReturnModel();
        testModel000.Key = "九天无理由退货";
        testModels.add(testModel0);
        testModels.add(testModel00);
        testModels.add(testModel000);
        proWhyPopupWindow = new SelectChangeProWhyPopupWindow(this, testModels);
        // The chosen reason's Key replaces the text of tvSelectWhy each time a selection is made.
        proWhyPopupWindow.setOnSetSelectModel(model -> tvSelectWhy.setText(model.Key));
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * Any id other than tv_selectWhy is ignored; the popup is placed at the bottom of the window,
     * using the title bar as the anchor view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectWhy:
                proWhyPopupWindow.showAtLocation(mRlTitleBar, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }
}
