/*
 * Shows the refund orders of one order, each with a nested list of its products and a status line.
 * initView reads the order id from the intent, builds the outer adapter over dataList and requests
 * the list. The success callback replaces the contents of dataList and notifies the adapter. Each
 * outer row builds its own inner adapter over that refund's ReturnDetail list, and tapping any
 * product opens ReturnDetailActivity for the whole refund order. A ReturnListRefreshEvent
 * delivered through the base event method repeats the request.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.ReturnListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ReturnDetailModel;
import com.briterel.heshanghui.model.ReturnOrderListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：退款信息
 */
public class ReturnListActivity extends BaseTitleActivity {

    /**
     * Outer list, which is given emptyview as its empty view in initAdapter.
     */
    LD_EmptyRecycleView recycler;
    TextView emptyTitle;
    ImageView emptyImage;
    RelativeLayout emptyview;

    /**
     * Backing list shared with the outer adapter. It is cleared and refilled in place, so the
     * adapter keeps the same list object.
     */
    List<ReturnOrderListModel> dataList = new ArrayList<>();

    /**
     * Sent as OrderID in each request. It is null when the intent has no "orderID" extra.
     */
    private String orderID;
    CommonAdapter<ReturnOrderListModel> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("退款列表");
        orderID = getIntent().getStringExtra("orderID");

        // The adapter must exist before requestData, since the success callback notifies it.
        initAdapter();
        requestData();


    }


    private void initAdapter() {

        adapter = new CommonAdapter<ReturnOrderListModel>(this, R.layout.recycleritem_return, dataList) {
            @Override
            protected void convert(ViewHolder holder, ReturnOrderListModel model, int position) {
                holder.setText(R.id.return_id, "退款编号：" + model.ReturnOrder._returnno);

                // A new inner adapter and layout manager are created each time a row is bound, so
                // a recycled row shows the products of the refund now bound to it.
                RecyclerView recy = (RecyclerView) holder.getView(R.id.recycler_product);
                CommonAdapter<ReturnDetailModel> adapt = new CommonAdapter<ReturnDetailModel>(ReturnListActivity.this, R.layout.recycleritem_return_product, model.ReturnDetail) {
                    @Override
                    protected void convert(ViewHolder holder, ReturnDetailModel model1, int position1) {
                        ImageView img = (ImageView) holder.getView(R.id.product_img);
                        GlideImageLoader.getInstance().displayImage(ReturnListActivity.this, model1._picpath, img, true, 3);
                        holder.setText(R.id.product_context, model1._productname);
                        // Every product row shows the refund's creation time, not a time for each
                        // product.
                        holder.setText(R.id.product_skuname, "申请时间：" + model.ReturnOrder._createdatevalue);
                        // Status -1 is rejected, 0 is awaiting review, 1 is approved and 2 is
                        // completed. Return methods 1 and 2 use the refund-only wording; any other
                        // method uses the return-and-refund wording. For example, status 1 with
                        // method 3 shows 商家已同意退货退款. Any other status leaves the view's previous
                        // text.
                        switch (model.ReturnOrder._returnstatus) {
                            case -1:
                                if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
                                    holder.setText(R.id.product_status, "拒绝退款");
                                } else {
                                    holder.setText(R.id.product_status, "拒绝退货退款");
                                }
                                break;
                            case 0:
                                holder.setText(R.id.product_status, "请等待商家审核");
                                break;
                            case 1:
                                if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
                                    holder.setText(R.id.product_status, "商家已同意退款");
                                } else {
                                    holder.setText(R.id.product_status, "商家已同意退货退款");
                                }
                                break;
                            case 2:


                                if (model.ReturnOrder._returnmethod == 1 || model.ReturnOrder._returnmethod == 2) {
                                    holder.setText(R.id.product_status, "退款成功");
                                } else {
                                    holder.setText(R.id.product_status, "退货退款成功");
                                }


                                break;
                        }


                    }
                };

                adapt.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Ignores the position and passes the enclosing refund order model, so
                        // every product of one refund opens the same detail page.
                        ReturnDetailActivity.startToMe(ReturnListActivity.this, model);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                recy.setAdapter(adapt);
                recy.setLayoutManager(new LinearLayoutManager(ReturnListActivity.this));

            }
        };
        // The empty view is set before the adapter, so it can show while dataList is still empty.
        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

    }

    //请求数据
    private void requestData() {
        dialogShow();
        NewNetRequest<ReturnOrderListModel> request = new NewNetRequest<>();
        // OrderID is put into the inherited params map before the list request.
        params.put("OrderID", orderID);
        request.queryList(NEWURLAPI.RETURNORDERLIST, ReturnOrderListModel.class, params, new NewNetRequest.OnQueryListListener<ReturnOrderListModel>() {
            @Override
            public void success(List<ReturnOrderListModel> list) {
                dialogDismiss();
                // A null list leaves the current rows in place, while an empty list clears them.
                if (list == null)
                    return;
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String errorModel) {
                dialogDismiss();
                // When login is required, the user is sent to log in and the page closes.
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String errorModel) {
                dialogDismiss();
                displayMessage(errorModel);
            }
        });
    }


    @Override
    public void event(BaseEvent event) {
        super.event(event);
        // Only ReturnListRefreshEvent triggers a reload; other events get only the base class
        // handling.
        if (event instanceof ReturnListRefreshEvent) {//刷新数据

            requestData();

        }
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
