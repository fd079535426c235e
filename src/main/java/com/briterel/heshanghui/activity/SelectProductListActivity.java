/*
 * Lets the user pick which items of an order to return and how many of each, then hands the picked
 * items on to the next step of the return flow. The item list, order id, return method and express
 * amount arrive as intent extras. initView copies the list into dataList, which the adapter, the
 * item-click toggle, the select-all button and the confirm button all read and change in place.
 * Each change to an item's flag or count is followed by notifyDataSetChanged, so the rows redraw
 * from the models.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择订单商品
 */
public class SelectProductListActivity extends BaseTitleActivity {


    LD_EmptyRecycleView recycler;
    ImageView emptyImage;
    TextView emptyTitle;
    RelativeLayout emptyview;
    TextView tvSelectAll;
    TextView tvSure;

    CommonAdapter<OrderDetailModel> adapter;

    List<OrderDetailModel> dataList = new ArrayList<>();
    private String orderID;
    /**
     * Mirrors whether every item in dataList is selected; checkSelectAll and the select-all button
     * keep it in step with the selected state of tvSelectAll.
     */
    private boolean isSelectAll = false;
    private float _expressamount;

    /**
     * The list is cast to Serializable for the extra, so callers must pass a serializable List
     * implementation such as ArrayList, or the cast throws.
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderId, int returnMethod, float _expressamount) {
        context.startActivity(new Intent(context, SelectProductListActivity.class).putExtra("list", (Serializable) list).putExtra("orderID", orderId).putExtra("returnMethod", returnMethod).putExtra("_expressamount", _expressamount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("选择商品列表");
        // Without a list extra the screen stops here: no adapter is made, and orderID and
        // _expressamount stay unset.
        if (getIntent().getSerializableExtra("list") == null) {
            return;
        }
        dataList.addAll((List<OrderDetailModel>) getIntent().getSerializableExtra("list"));
        orderID = getIntent().getStringExtra("orderID");
        _expressamount = getIntent().getFloatExtra("_expressamount", 0);
        adapter = new CommonAdapter<OrderDetailModel>(SelectProductListActivity.this, R.layout.recycler_select_product, dataList) {
            @Override
            protected void convert(ViewHolder holder, final OrderDetailModel model, final int position) {
                ImageView ivSelect = ((ImageView) holder.getView(R.id.iv_select));
                // The checkbox icon is set from isSelect on every bind, since a recycled row would
                // otherwise keep another item's icon.
                if (model.isSelect) {
                    ivSelect.setImageDrawable(getResources().getDrawable(R.mipmap.cb_s));
                } else {
                    ivSelect.setImageDrawable(getResources().getDrawable(R.mipmap.cb_n));
                }

                holder.setText(R.id.tv_all_count, "X" + model._qty);
                final ImageView iv = ((ImageView) holder.getView(R.id.orderitem_proImage));
                GlideImageLoader.getInstance().displayRoundImage(SelectProductListActivity.this, model._productpic, 4, iv);//显示图像
                holder.setText(R.id.orderitem_proName, model._productname);
                holder.setText(R.id.orderitem_proMessage, model._skuname);
                // Formats to two decimals, so a price of 12.5 shows as ￥12.50.
                holder.setText(R.id.orderitem_proPrice, String.format("￥%.2f", model._price));

                final TextView tvCount = ((TextView) holder.getView(R.id.tv_count));
                tvCount.setText(model.selectCount + "");


                holder.getView(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Works from the count shown on screen rather than from the model; 1 is
                        // the floor, so pressing minus at 1 does nothing.
                        if (SomeUtil.isInteger(tvCount.getText().toString().trim())) {
                            //判断是否大于1
                            if (Integer.parseInt(tvCount.getText().toString().trim()) > 1) {
                                // Changes the item at the position captured at bind time; the
                                // redraw then refreshes tvCount from selectCount.
                                dataList.get(position).selectCount--;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SomeUtil.isInteger(tvCount.getText().toString().trim())) {
                            // The ceiling is the bought quantity minus the quantity already
                            // returned, both parsed as integers. With _qty "3" and _returnqty "1"
                            // the count can rise to 2, and a tap at 2 shows the limit message.
                            // Non-numeric values in either field throw NumberFormatException.
                            if (Integer.parseInt(tvCount.getText().toString().trim()) < (Integer.parseInt(model._qty) - Integer.parseInt(model._returnqty))) {
                                dataList.get(position).selectCount++;
                                adapter.notifyDataSetChanged();
                            } else {
                                displayMessage("不能超过购买的个数");
                            }
                        }
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A row tap toggles only that row's selection; the select-all state is then
                // recomputed from the whole list.
                dataList.get(position).isSelect = !dataList.get(position).isSelect;
                adapter.notifyDataSetChanged();
                checkSelectAll();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    /**
     * Sets the flag true only when no item is unselected, then pushes the result to the select-all
     * button; an empty list counts as all selected.
     */
    private void checkSelectAll() {
        isSelectAll = true;
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).isSelect) {
                isSelectAll = false;
                break;
            }
        }
        if (isSelectAll) {
            tvSelectAll.setSelected(true);
        } else {
            tvSelectAll.setSelected(false);
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Gathers the selected items in list order; the same model objects, with their
                // selectCount, are what the next screen receives.
                List<OrderDetailModel> list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelect) {
                        list.add(dataList.get(i));
                    }
                }

                if (list.size() == 0) {
                    displayMessage("请选择需要退款的商品");
                    return;
                }

                // A returnMethod of 0, or no such extra, sends the user on to choose a service
                // type. Any other value goes straight to the apply screen with that method,
                // whether select-all is on, and the express amount. Either way this screen
                // finishes.
                if (getIntent().getIntExtra("returnMethod", 0) == 0) {
                    SelectServiceTypeActivity.startToMe(SelectProductListActivity.this, list, orderID);
                    finish();
                }else {
                    ApplyReturnActivity.startToMe(SelectProductListActivity.this, list, orderID, getIntent().getIntExtra("returnMethod", 0), tvSelectAll.isSelected(),_expressamount);
                    finish();
                }

                break;
            case R.id.tv_selectAll:
                // Switches between clearing and setting every item, then redraws and updates the
                // button; single-row toggles have already kept isSelectAll current through
                // checkSelectAll.
                if (isSelectAll) {
                    isSelectAll = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isSelect = false;
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setSelected(false);
                } else {
                    isSelectAll = true;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isSelect = true;
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setSelected(true);
                }
                break;
        }
    }
}
