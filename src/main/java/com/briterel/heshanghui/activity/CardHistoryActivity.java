/*
 * Shows the paged history of card reissue requests, with pull to refresh and load more on a
 * SmartRefreshLayout. Both gestures set pageNum (inherited) and isRefresh and then call
 * requestData. The reply's callback uses isRefresh to decide whether to replace or append to list,
 * and finishOnError uses it to end the right gesture and step back a failed page. Each row colours
 * its status and shows a logistics link only for status 2, or a reason text for a refused request.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.ReCardModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 补卡历史记录
 */
public class CardHistoryActivity extends BaseTitleActivity {


    /**
     * These views are assigned by CardHistoryActivity_ViewBinding before initView runs.
     */
    LD_EmptyRecycleView recycler;
    ImageView emptyImage;
    TextView emptyTitle;
    RelativeLayout emptyview;
    SmartRefreshLayout smartRefresh;


    private List<ReCardModel> list = new ArrayList<>();

    private CommonAdapter<ReCardModel> adapter;

    /**
     * True means the next reply replaces the list; it starts false, so the first load from
     * initData appends to the empty list.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_history;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("补卡记录");
        //刷新控件
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1. Load more is enabled again because
                // finishLoadMoreWithNoMoreData may have turned it off after an earlier short page.
                pageNum = 1;
                isRefresh = true;
                requestData();
                refreshLayout.setEnableLoadMore(true);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is made; finishOnError steps it back if
                // the request fails.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });

        initData();
    }

    private void initData() {
        adapter = new CommonAdapter<ReCardModel>(this, R.layout.recycleritem_cardhistory, list) {
            @Override
            protected void convert(ViewHolder holder, final ReCardModel reCardModel, int position) {
                // Each status branch below sets the visibility of both tvLook and infoTv for that
                // status, so a reused row does not keep another record's link or reason.
                final TextView tvStatus = holder.getView(R.id.recycler_poststatus);
                final TextView tvLook = holder.getView(R.id.recycler_look);
                TextView infoTv = holder.getView(R.id.tv_info);
                holder.setText(R.id.recycler_date, reCardModel._createdatevalue);
                holder.setText(R.id.recycler_name, reCardModel._contact);
                holder.setText(R.id.recycler_card, reCardModel._cardno);
                holder.setText(R.id.recycler_orderid, reCardModel._recardno);
                holder.setText(R.id.recycler_phone, reCardModel._mobile);
                // Province, city, area and detail are joined with no separator between them.
                holder.setText(R.id.recycler_address, reCardModel._province_name + reCardModel._city_name + reCardModel._area_name + reCardModel._adrdetail);
                tvStatus.setText(reCardModel._orderstatusvalue);
                if (reCardModel._orderstatus == 0) {
                    tvStatus.setTextColor(getResources().getColor(R.color.status_green_color));
                    infoTv.setVisibility(View.GONE);
                    tvLook.setVisibility(View.GONE);
                }
                ;
                if (reCardModel._orderstatus == 1) {
                    tvStatus.setTextColor(getResources().getColor(R.color.status_green_color));
                    infoTv.setVisibility(View.GONE);
                    tvLook.setVisibility(View.GONE);
                }
                ;
                if (reCardModel._orderstatus == 2) {
                    tvStatus.setTextColor(getResources().getColor(R.color.status_green_color));
                    tvLook.setText("查看物流");
                    tvLook.setVisibility(View.VISIBLE);
                    infoTv.setVisibility(View.GONE);
                }
                ;
                // The red refused state needs both status -1 and this exact status text; any other
                // -1 row gets no colour or visibility change here.
                if (reCardModel._orderstatus == -1 && reCardModel._orderstatusvalue.equals("拒绝发货")) {
                    tvStatus.setTextColor(getResources().getColor(R.color.status_red_color));
                    infoTv.setText(reCardModel._info);
                    infoTv.setTextColor(getResources().getColor(R.color.status_yellow_color));
                    infoTv.setVisibility(View.VISIBLE);
                    tvLook.setVisibility(View.GONE);
                }
                ;
                // The listener is set again on every bind, and it only opens ExpressActivity for
                // status 2 rows, passing the record id under "RecardID".
                tvLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //补卡物流查看单独页面
                        if (reCardModel._orderstatus == 2) {
                            ExpressActivity.startToMe(CardHistoryActivity.this, reCardModel._recardid, "RecardID",
                                    NEWURLAPI.RECARDEXPRESS);
                        }
                    }
                });
            }
        };

        // emptyview is handed to the recycler as its empty view before the adapter is attached.
        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_so_small), R.color.gray_background));

        // The first page is loaded as soon as the list is set up.
        requestData();

    }

    private void requestData() {
        dialogShow();
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> stringObjectMap = new HashMap<>();

        stringObjectMap.put("pagenum", pageNum);
        stringObjectMap.put("pagesize", pageSize);

        newNetRequest.queryList(NEWURLAPI.RECARDLIST, ReCardModel.class, stringObjectMap,
                new NewNetRequest.OnQueryListListener<ReCardModel>() {
            @Override
            public void success(List<ReCardModel> tData) {
                dialogDismiss();
                // The dialog is dismissed first, but the list and refresh layout are not touched
                // once the activity is destroyed.
                if (isDestroy) {
                    return;
                }
                // A refresh clears the list before adding the new page; a load more only appends.
                if (isRefresh) {
                    list.clear();
                    smartRefresh.finishRefresh();
                    list.addAll(tData);
                    adapter.notifyDataSetChanged();
                } else {
                    smartRefresh.finishLoadMore();
                    list.addAll(tData);
                    adapter.notifyDataSetChanged();
                }
                // A page shorter than pageSize ends paging: with a pageSize of 10, a reply of 4
                // rows stops load more, while a full 10 leaves it on, and a later empty reply then
                // stops it.
                if (tData.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            // A login reply resets the refresh state like a failure and then sends the user to log
            // in.
            @Override
            public void login(String msg) {
                dialogDismiss();
                finishOnError();
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                finishOnError();
                displayMessage(msg);
            }
        });
    }

    /**
     * Ends whichever gesture started the request. After a failed load more, e.g. pageNum 3, the
     * page steps back to 2, so the next pull retries page 3. A failed refresh keeps pageNum at 1
     * and leaves the old list in place.
     */
    private void finishOnError() {
        if (isDestroy) {
            return;
        }
        if (isRefresh) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }
}
