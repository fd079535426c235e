/*
 * Shows the user's 金豆 balance and a paged log of gains and losses. initView sets up pull-up
 * loading, builds an adapter over the shared list and fires the first request. Each requestInfo
 * call sends the current page number and size, appends the returned rows to list and updates the
 * balance text. Load-more raises pageNum before requesting, and the loadingMore flag lets a failed
 * request undo that raise. A page shorter than pageSize stops any further loading.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.ScoreLogList;
import com.briterel.heshanghui.model.ScoreLogModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tm.gmy.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegrationActivity extends BaseTitleActivity {
    @BindView(R.id.integration_jifen)
    TextView integrationJifen;
    @BindView(R.id.integration_recycler)
    RecyclerView integrationRecycler;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The adapter keeps a reference to list, so rows added to list show up after
     * notifyDataSetChanged; list grows page by page, model holds the latest response, and
     * loadingMore marks a request started by load-more.
     */
    CommonAdapter<ScoreLogList> adapter;
    private ScoreLogModel model;
    List<ScoreLogList> list = new ArrayList<>();
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的金豆");

        // Pull-down refresh is off, so only load-more triggers requests from the refresh layout.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is raised before the request and rolled back if the request fails, so a
                // failed page is requested again next time.
                pageNum++;
                loadingMore = true;
                requestInfo();
            }
        });

        adapter = new CommonAdapter<ScoreLogList>(this, R.layout.item_integration, list) {
            @Override
            protected void convert(ViewHolder holder, ScoreLogList list, int position) {
                // A row's type decides the sign: type 1 with score 20 shows "+20金豆" and type 2
                // shows "-20金豆"; any other type leaves the amount text unchanged.
                holder.setText(R.id.item_integration_name, list._logfromvalue);
                if (list._logtype == 1) {
                    holder.setText(R.id.item_integration_jifen, "+" + list._score+"金豆");
                } else if (list._logtype == 2) {
                    holder.setText(R.id.item_integration_jifen, "-" + list._score+"金豆");
                }

                // The date is shown reformatted as yyyy-MM-dd, and as the raw string if it cannot
                // be parsed.
                try {
                    holder.setText(R.id.item_integration_date, SomeUtil.dateToStampToDate(list._createdatevalue, "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.setText(R.id.item_integration_date, list._createdatevalue);
                }

                LinearLayout linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.divider);
                // The divider is hidden only on the last row; the outer list is named explicitly
                // because the parameter list shadows it.
                if (position == (IntegrationActivity.this.list.size() - 1)) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        integrationRecycler.setAdapter(adapter);
        integrationRecycler.setLayoutManager(new LinearLayoutManager(this));

        // First page request, made after adapter and layout manager are in place.
        requestInfo();
    }

    private void requestInfo() {
        // The progress dialog is dismissed in every callback below.
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        // The server expects the keys pagenum and pagesize.
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);

        request.queryModel(NEWURLAPI.FLOWSCORELOG, ScoreLogModel.class, map, new NewNetRequest.OnQueryModelListener<ScoreLogModel>() {
            @Override
            public void success(ScoreLogModel model) {
                dialogDismiss();
                smartRefresh.finishLoadMore();
                // With pageSize 10, a page of 7 rows marks the end and disables load-more, while a
                // page of exactly 10 still allows another request.
                if (model.List.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                IntegrationActivity.this.model = model;
                integrationJifen.setText(IntegrationActivity.this.model.Amount);
                // Rows are appended, never replacing earlier pages.
                list.addAll(IntegrationActivity.this.model.List);
                adapter.notifyDataSetChanged();
                // Clearing the flag here keeps a later failure from rolling pageNum back for a
                // page that already loaded.
                loadingMore = false;
                integrationRecycler.setVisibility(View.VISIBLE);
                emptyview.setVisibility(View.GONE);
            }

            @Override
            public void login(String message) {
                // A login response shows the server message and sends the user to the login
                // screen.
                dialogDismiss();
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                smartRefresh.finishLoadMore();
                // Only a load-more failure undoes the page raise: a request for page 3 that fails
                // sets pageNum back to 2.
                if (loadingMore) {
                    pageNum--;
                    loadingMore = false;
                }
                // A failure hides the list and shows the empty view only when no rows are shown.
                if (list.isEmpty()) {
                    integrationRecycler.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // The retry sends the current pageNum again and appends whatever it returns.
        requestInfo();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // The activity is closed after the base back handling runs.
        finish();
    }
}
