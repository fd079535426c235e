/*
 * Shows a paged list of income records with pull-to-refresh and load-more. initView sets a page
 * size of 15 and wires the two gestures, which set pageNum and isRefresh and then call
 * requestData. initData builds the adapter and issues the first request. Each response either
 * replaces or extends the shared list, closes the matching refresh or load-more animation, and
 * marks the end of data when a page comes back short. Failed requests close the animation through
 * finishFailedLoad, which also rolls the page counter back so load-more retries the same page.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.IncomeDetailsModel;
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

import butterknife.BindView;

/**
 * 收益明细
 */
public class IncomeDetailsActivty extends BaseTitleActivity {


    @BindView(R.id.recycler_income_details)
    LD_EmptyRecycleView recyclerIncomeDetails;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * Backing list shared by the adapter and requestData. It is only changed in place, so the
     * adapter keeps seeing the same instance.
     */
    private CommonAdapter<IncomeDetailsModel> adapter;
    private List<IncomeDetailsModel> list = new ArrayList<>();
    /**
     * Chooses between replacing the list and appending to it when a response arrives. It starts
     * false, so the first load appends to the empty list and ends with finishLoadMore.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_details;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("收益明细");
        pageSize = 15;
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // A pull resets to page 1. The old rows are cleared only when the response
                // succeeds, so a failed refresh keeps them on screen.
                pageNum = 1;
                requestData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting. finishFailedLoad steps it back if the
                // request fails.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });
        initData();
    }

    private void initData() {
        adapter = new CommonAdapter<IncomeDetailsModel>(IncomeDetailsActivty.this, R.layout.recycler_item_income, list) {
            @Override
            protected void convert(ViewHolder holder, IncomeDetailsModel ourStarModel, int position) {
                holder.setText(R.id.income_item_name, ourStarModel._CustomerName);
                holder.setText(R.id.income_item_time, ourStarModel._CreateDateVaule);
                TextView tvStatus = (TextView) holder.getView(R.id.income_item_status);
                TextView tvIncome = (TextView) holder.getView(R.id.income_item_income);
                // The amount is always shown with a leading plus sign. The status branches below
                // change only labels and colours.
                tvIncome.setText("+" + ourStarModel._amount);

                // Values 0, 1 and -1 each set the status label and the colours of both texts. For
                // -1 the status is grey while the amount uses income_money_red.
                if (ourStarModel._logstatus == 0) {
                    tvStatus.setText("冻结中");
                    tvIncome.setTextColor(getResources().getColor(R.color.red));
                    tvStatus.setTextColor(getResources().getColor(R.color.red));
                } else if (ourStarModel._logstatus == 1) {
                    tvStatus.setText("已到账");
                    tvStatus.setTextColor(getResources().getColor(R.color.income_money_green));
                    tvIncome.setTextColor(getResources().getColor(R.color.income_money_green));
                } else if (ourStarModel._logstatus == -1) {
                    tvStatus.setText("取消订单");
                    tvStatus.setTextColor(getResources().getColor(R.color.gray_normal));
                    tvIncome.setTextColor(getResources().getColor(R.color.income_money_red));
                }
                View divider = (LinearLayout) holder.itemView.findViewById(R.id.divider);
                // Hides the divider under the last row, judged by the current list size.
                if (position == list.size() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerIncomeDetails.setAdapter(adapter);
        recyclerIncomeDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerIncomeDetails.setEmptyView(emptyview);
        requestData();
    }

    private void requestData() {
        NewNetRequest request = new NewNetRequest();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.PROFITINFO, IncomeDetailsModel.class,map, new NewNetRequest.OnQueryListListener<IncomeDetailsModel>() {
            @Override
            public void success(List<IncomeDetailsModel> incomeDetailsModels) {
                // Ignores responses that arrive once isDestroy is set, so views that are gone are
                // not touched.
                if (isDestroy)
                    return;
                if (isRefresh) {
                    list.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A page shorter than pageSize means there is no more data. For example, with
                // pageSize 15 a reply of 7 rows turns off further load-more.
                if (incomeDetailsModels.size() < pageSize)
                    smartRefresh.finishLoadMoreWithNoMoreData();
                // New rows are appended after any clear above, so a refresh replaces the list and
                // a load-more extends it.
                list.addAll(incomeDetailsModels);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                finishFailedLoad();
                displayMessage(msg);
                // A login response closes the animation and shows the message before gotoLogin
                // runs.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                finishFailedLoad();
                displayMessage(msg);
            }
        });
    }

    private void finishFailedLoad() {
        if (isDestroy)
            return;
        if (isRefresh) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
            // Undoes the increment from onLoadMore so the next load-more asks for the same page.
            // For example, if page 2 succeeded and page 3 failed, pageNum returns to 2. The check
            // for a value above 1 keeps it from dropping below the first page.
            if (pageNum > 1)
                pageNum--;
        }
    }


}
