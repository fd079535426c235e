/*
 * Lists one product's reviews page by page, with pull-to-refresh and load-more. newInstance stores
 * the product id, onCreateView reads it into productId, and initView builds the adapter over
 * listModels and sends the first request. Refresh resets to page 1 and load-more moves to the next
 * page. Both go through requestEvaluate, whose callbacks use isRefresh to decide whether to
 * replace or append rows and which animation to finish. pageNum, pageSize and isDestroy are state
 * shared from the base class.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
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

public class EvaluateFragment extends BaseFragmentNoTitle {


    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * True when the next response should replace listModels and end a refresh; false when it
     * should be appended and end a load-more. It starts true, so the first request from initView
     * counts as a refresh.
     */
    private boolean isRefresh=true;
    private String productId;
    /**
     * The adapter reads this list directly, so rows change by editing it and then calling
     * notifyDataSetChanged.
     */
    private List<EvaluateListModel> listModels=new ArrayList<>();
    private CommonAdapter<EvaluateListModel> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void initView() {
        adapter = new CommonAdapter<EvaluateListModel>(getContext(), R.layout.item_detail_comment, listModels) {
            @Override
            protected void convert(ViewHolder holder, final EvaluateListModel goodsStandsModel, int position) {
                holder.setText(R.id.tv_comment_detail_name,goodsStandsModel._customername);
                holder.setText(R.id.tv_comment_detail_content,goodsStandsModel._content);
                ImageView imageView = holder.getView(R.id.img_comment_detail);
                GlideImageLoader.getInstance().displayImage(getContext(),goodsStandsModel._customerpic,imageView,false,3);
                holder.setText(R.id.tv_comment_detail_time,goodsStandsModel._createdatevalue);
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        requestEvaluate();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                isRefresh=true;
                requestEvaluate();
                // Load-more is turned back on because an earlier short page may have ended it with
                // no more data.
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request; a failed request moves it back.
                pageNum=pageNum+1;
                isRefresh=false;
                requestEvaluate();
            }
        });

    }

    /**
     * Sends one page request for productId at the current pageNum and pageSize. It shows a
     * progress dialog that each of the three callbacks dismisses.
     */
    private void requestEvaluate() {
        dialogShow();
        NewNetRequest<EvaluateListModel> request=new NewNetRequest<>();
        Map<String,Object> map=new HashMap<>();
        map.put("ProductID",productId);
        map.put("pagenum",pageNum);
        map.put("pagesize",pageSize);
        request.queryList(NEWURLAPI.EVALUATE, EvaluateListModel.class, map, new NewNetRequest.OnQueryListListener<EvaluateListModel>() {
            @Override
            public void success(List<EvaluateListModel> list) {
                dialogDismiss();
                // If the fragment has been destroyed, the response is dropped so that no views are
                // touched.
                if(isDestroy){
                    return;
                }
                if (isRefresh) {
                    listModels.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize counts as the last one. With a pageSize of 10, a
                // page of 7 rows stops further load-more, but a page of exactly 10 leaves
                // load-more on even if no rows remain.
                if(list.size()<pageSize){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                listModels.addAll(list);
                recycler.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // Only a load-more undoes its page step. A failed refresh stays on page 1 and
                    // leaves the old rows on screen.
                    pageNum--;
                    refreshLayout.finishLoadMore();
                }
                recycler.setEmptyView(emptyview);
            }

            @Override
            public void login(String error) {
                // Does the same cleanup as fail but shows no message, then hands off to the base
                // class's login flow.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    pageNum--;
                    refreshLayout.finishLoadMore();
                }
                recycler.setEmptyView(emptyview);
                dialogDismiss();
                gotoLogin();
            }
        });
    }

    public static EvaluateFragment newInstance(String id) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle args = new Bundle();
        args.putString("productId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        productId=getArguments().getString("productId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
