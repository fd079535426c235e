/*
 * Shows a paged list of team members with their order counts and profit, plus the team's total
 * headcount and order count. Pulling down sets isRefresh and resets pageNum to 1, and pulling up
 * clears isRefresh and advances pageNum; both then call requestData, which posts pagenum and
 * pagesize to the GETSUBPERSON endpoint. The shared isRefresh flag decides in the callback whether
 * teamList is cleared and which indicator is finished, so it must be set before each request is
 * sent. initView calls initData, which attaches the adapter to teamList and makes the first
 * request.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.ShareTeamList;
import com.briterel.heshanghui.model.ShareTeamModel;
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

public class ShareTeamActivity extends BaseTitleActivity {

    /**
     * Passed to the adapter in initData and changed by the request callback, which calls
     * notifyDataSetChanged after each change.
     */
    private List<ShareTeamList> teamList = new ArrayList<>();
    private CommonAdapter<ShareTeamList> adapter;
    /**
     * Starts false, so the first load from initData takes the load-more branch in the callback:
     * finishLoadMore is called and nothing is cleared.
     */
    private boolean isRefresh = false;// 刷新表示集合的清空


    @BindView(R.id.share_team_tv_pnumbers)
    TextView shareTeamTvPnumbers;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.share_team_tv_dcounts)
    TextView shareTeamTvDcounts;
    @BindView(R.id.recycler_share)
    LD_EmptyRecycleView recyclerShare;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;





    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_team;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的团队");
        // Also the end-of-data threshold in success: a page with fewer than 15 rows means no more
        // pages.
        pageSize = 15;
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before the request so that the callback clears teamList and finishes the
                // refresh indicator rather than load-more.
                isRefresh = true;
                pageNum = 1;
                requestData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Advanced before the request; fail() steps it back, so a retry asks for the same
                // page again.
                pageNum++;
                requestData();
            }
        });
        initData();

    }

    @Override
    protected void onBackClick() {
        super.onBackClick();

    }

    private void initData() {
        //适配器
        adapter = new CommonAdapter<ShareTeamList>(this, R.layout.recycler_item_share_team, teamList) {

            @Override
            protected void convert(ViewHolder holder, ShareTeamList shareTeamList, int position) {
                ImageView itemTeamStar = holder.getView(R.id.item_team_star);
                // INVISIBLE rather than GONE keeps the star's space, so rows stay aligned; VISIBLE
                // is set explicitly because a reused holder keeps the previous row's state.
                if (shareTeamList.OrderCount == 0) {
                    itemTeamStar.setVisibility(View.INVISIBLE);
                }else {
                    itemTeamStar.setVisibility(View.VISIBLE);
                }
                // Concatenation with an empty string turns a null Name into the text null instead
                // of throwing; Profit is shown with the 元 suffix.
                holder.setText(R.id.item_team_name, shareTeamList.Name + "");
                holder.setText(R.id.item_team_count, shareTeamList.OrderCount+ "");
                holder.setText(R.id.item_team_income, shareTeamList.Profit + "元");

            }
        };
        recyclerShare.setLayoutManager(new LinearLayoutManager(this));
        recyclerShare.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        recyclerShare.setEmptyView(emptyview);
        recyclerShare.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        NewNetRequest<ShareTeamModel> queryData = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        queryData.queryModel(NEWURLAPI.GETSUBPERSON, ShareTeamModel.class, params, new NewNetRequest.OnQueryModelListener<ShareTeamModel>() {
            @Override
            public void success(ShareTeamModel shareTeamModel) {
                // The response can arrive after the screen is destroyed, so views and the list are
                // left untouched then.
                if (isDestroy) {
                    return;
                }
                // Clearing happens only on refresh and before addAll, so a refresh replaces the
                // rows while a load-more appends to them.
                if (isRefresh) {
                    smartRefresh.finishRefresh();
                    teamList.clear();
                }else {
                    smartRefresh.finishLoadMore();
                }
                if (shareTeamModel != null) {
                    //判断是否加载完毕
                    if (shareTeamModel.SubPersonList != null && shareTeamModel.SubPersonList.size() < pageSize) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                    shareTeamTvPnumbers.setText("累计"+shareTeamModel.PeopleNum+"人");
                    shareTeamTvDcounts.setText("订单"+shareTeamModel.TotalOrderCount+"单");
                    if (shareTeamModel.SubPersonList != null) {
                        teamList.addAll(shareTeamModel.SubPersonList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null model turns off load-more and shows zero totals; the rows shown are
                    // whatever teamList holds, which is none after a refresh since it was just
                    // cleared.
                    smartRefresh.setEnableLoadMore(false);
                    adapter.notifyDataSetChanged();
                    shareTeamTvPnumbers.setText("累计0人");
                    shareTeamTvDcounts.setText("订单0单");
                }
            }

            @Override
            public void login(String message) {
                // An expired login closes the dialog, opens the login screen and shows the
                // server's message.
                dialogDismiss();
                gotoLogin();
                displayMessage(message);

            }

            @Override
            public void fail(String message) {
                // On failure the refresh or load-more indicator is finished, and pageNum is moved
                // back after a failed load-more.
                displayMessage(message);
                dialogDismiss();
                if (isDestroy) {
                    return;
                }
                if (isRefresh) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    // The floor keeps pageNum from dropping below the first page.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }
            }
        });

    }

    @OnClick({R.id.share_team_tv_pnumbers, R.id.share_team_tv_dcounts, R.id.team_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.share_team_tv_pnumbers:
                break;
            case R.id.share_team_tv_dcounts:
                break;
            case R.id.team_tv_next:
                //回到首页
                if (BaseApplication.mainActivity != null) {
                    MainActivity mainActivity = (MainActivity) BaseApplication.mainActivity;
                    mainActivity.changeFragment(0);
                    mainActivity.setHome();
                }
                Intent intent = new Intent(ShareTeamActivity.this, MainActivity.class);
                startActivity(intent);
                break;


        }
    }
}
