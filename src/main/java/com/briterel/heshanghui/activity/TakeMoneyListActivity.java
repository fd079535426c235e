/*
 * Pages through the user's withdrawal records from NEWURLAPI.GETAMOUNTLISH into a pull-to-refresh
 * list. The refresh and load-more listeners set isRefresh and pageNum, then call requestList. The
 * shared success callback reads isRefresh to decide whether to replace modelList or append to it.
 * The adapter renders modelList directly, and the empty view is shown when the list holds nothing.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.TakeMoneyModel;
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
 * 提现列表
 */
public class TakeMoneyListActivity extends BaseTitleActivity {

    LD_EmptyRecycleView recyclerTake;
    SmartRefreshLayout smartRefresh;
    RelativeLayout emptyview;
    private List<TakeMoneyModel> modelList = new ArrayList<>();
    /**
     * True while a pull-to-refresh request is in flight. It is false for load-more and for the
     * first load from initView, so that first page is appended to the empty list.
     */
    private boolean isRefresh = false;

    private CommonAdapter<TakeMoneyModel> adapter;

    @Override
    protected void initView() {
        mTvTitle.setText("提现记录");
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Restarts paging from page 1; success then clears modelList before adding the new
                // rows.
                pageNum = 1;
                requestList();

            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Advances before the request; fail and login step it back if the page does not
                // arrive.
                pageNum++;
                requestList();

            }
        });

        adapter = new CommonAdapter<TakeMoneyModel>(this, R.layout.recycler_item_take_money_list, modelList) {
            @Override
            protected void convert(ViewHolder viewHolder, TakeMoneyModel item, int position) {
                TextView tvStatus = (TextView) viewHolder.getView(R.id.take_tv_status);
                TextView tvMoney = (TextView) viewHolder.getView(R.id.take_tv_je);
                tvStatus.setText(item._LogStatusVaule);
                // Shows the amount as a debit with two decimals, e.g. 12.5 becomes "-12.50".
                // String.format uses the default locale.
                tvMoney.setText("-" + String.format("%.2f", item._amount));
                viewHolder.setText(R.id.take_tv_time, item._CreateDateVaule);


            }
        };
        recyclerTake.setAdapter(adapter);
        recyclerTake.setEmptyView(emptyview);
        recyclerTake.setLayoutManager(new LinearLayoutManager(this));
        requestList();

    }

    private void requestList() {
        dialogShow();
        NewNetRequest<TakeMoneyModel> newNetRequest = new NewNetRequest<>();
        Map<String, Object> param = new HashMap<>();
        param.put("pagenum", pageNum);
        param.put("pagesize", pageSize);
        newNetRequest.queryList(NEWURLAPI.GETAMOUNTLISH, TakeMoneyModel.class, param, new NewNetRequest.OnQueryListListener<TakeMoneyModel>() {
            @Override
            public void success(List<TakeMoneyModel> dataList) {
                // The progress dialog is dismissed before the isDestroy check, so it closes even
                // when the screen is gone.
                dialogDismiss();
                if (isDestroy) {
                    return;
                }
                if (isRefresh) {
                    modelList.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }

                // A short page ends paging. With pageSize 10, a page of 7 rows turns off further
                // load-more, while a full page of 10 keeps it on. So when the last page is exactly
                // full, one more request that returns no rows is needed to stop.
                if (dataList.size() < pageSize)
                    smartRefresh.finishLoadMoreWithNoMoreData();

                modelList.addAll(dataList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String error) {
                dialogDismiss();
                // Same rollback and finishing as fail, then the user is sent to log in. The
                // pageNum > 1 guard keeps the page at 1 or above.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                if (!isDestroy) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }

                displayMessage(error);
                gotoLogin();

            }

            @Override
            public void fail(String error) {
                // On failure the refresh or load-more animation is finished, and a failed load-more
                // moves pageNum back.
                dialogDismiss();
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                if (!isDestroy) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
                displayMessage(error);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_money_list;
    }


}
