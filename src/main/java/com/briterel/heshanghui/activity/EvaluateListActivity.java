/*
 * Shows a product's comments as a paged list with pull-to-refresh and load-more. initView reads
 * productId from the intent, binds an adapter over listModels and issues the first request. The
 * refresh and load-more listeners set the inherited pageNum and the isRefresh flag before calling
 * requestEvaluate. Its callback reads isRefresh to decide whether to replace or append rows and
 * which loading state to end. Because pageNum and isRefresh are shared between the listeners and
 * the callback, each response is handled under whichever mode was set last.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.EvaluateListModel;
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

public class EvaluateListActivity extends BaseTitleActivity {

    /**
     * Assigned by EvaluateListActivity_ViewBinding from the layout.
     */
    RelativeLayout emptyview;
    LD_EmptyRecycleView recycler;
    SmartRefreshLayout refreshLayout;

    /**
     * True means the next response replaces the list. False means the response is appended as the
     * next page.
     */
    private boolean isRefresh = true;
    /**
     * Backs the adapter directly, so changes appear only after notifyDataSetChanged.
     */
    private List<EvaluateListModel> listModels = new ArrayList<>();
    private CommonAdapter<EvaluateListModel> adapter;
    private String productId;


    @Override
    protected void initView() {

        mTvTitle.setText("评论");

        mImgBack.setOnClickListener(v -> finish());

        productId = getIntent().getStringExtra("productId");

        adapter = new CommonAdapter<EvaluateListModel>(this, R.layout.item_detail_comment, listModels) {
            @Override
            protected void convert(ViewHolder holder, EvaluateListModel model, int position) {

                holder.setText(R.id.tv_comment_detail_name, model._customername);
                holder.setText(R.id.tv_comment_detail_content, model._content);
                ImageView mImgHeadr = (ImageView) holder.getView(R.id.img_comment_detail);
                GlideImageLoader.getInstance().displayImage(EvaluateListActivity.this, model._customerpic, mImgHeadr, false, 3);
                holder.setText(R.id.tv_comment_detail_time, model._createdatevalue);
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The first load runs with isRefresh true and the inherited pageNum as it stands.
        requestEvaluate();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                EvaluateListActivity.this.pageNum = 1;
                isRefresh = true;
                requestEvaluate();
                // Turns load-more back on, since a short page earlier may have switched it off
                // through finishLoadMoreWithNoMoreData.
                refreshlayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before requesting; a failed load-more moves pageNum back.
                EvaluateListActivity.this.pageNum++;
                isRefresh = false;
                requestEvaluate();
            }
        });
    }

    private void requestEvaluate() {
        dialogShow();
        NewNetRequest<EvaluateListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.EVALUATE, EvaluateListModel.class, map, new NewNetRequest.OnQueryListListener<EvaluateListModel>() {
            @Override
            public void success(List<EvaluateListModel> list) {
                dialogDismiss();
                // On a refresh the old rows are dropped before the new page is added, so page 1 is
                // never shown twice.
                if (isRefresh) {
                    listModels.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize means there is nothing more to fetch. For example,
                // if pageSize were 10, a response of 7 rows ends load-more.
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                listModels.addAll(list);
                // The empty placeholder is attached only once a response has arrived, so it is not
                // shown while the first request is pending.
                recycler.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                recycler.setEmptyView(emptyview);
                dialogDismiss();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // Undoes the increment made in onLoadMore, so the next load-more asks for the
                    // same page again.
                    pageNum--;
                    refreshLayout.finishLoadMore();
                }
                // The loading state is closed before leaving for login, so the refresh layout is
                // not left spinning.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    pageNum--;
                    refreshLayout.finishLoadMore();
                }
                displayMessage(msg);
                recycler.setEmptyView(emptyview);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_list;
    }
}
