/*
 * Shows one store's newest products in a two-column grid and fetches them page by page from the
 * product-list endpoint. initView styles the status bar and wires pull-to-refresh and load-more,
 * then initData builds the adapter over the shared lists and sends the first request. Every
 * request goes through requestData, which sends the inherited pageNum and pageSize with IsNew
 * fixed at 1. The isRefresh flag, set by whichever gesture started the request, tells the
 * callbacks whether to replace or append results and which loading state to end. On failure,
 * finishLoading closes that state and steps a load-more page back.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 店铺-新品
 */

public class StoreHomeNewFragment extends BaseFragmentNoTitle {
    @BindView(R.id.recycler_storeshop)
    RecyclerView recyclerStoreshop;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Store whose products are listed, read from the arguments in onCreateView and sent as
     * BusinessID.
     */
    private int storeId;
    /**
     * The adapter renders this same list instance, so the grid is updated by clearing or appending
     * here and then calling notifyDataSetChanged; item clicks also index into it by position.
     */
    List<ProductList> lists = new ArrayList<>();
    CommonAdapter<ProductList> adapter;
    /**
     * True when the pending request came from pull-to-refresh, false for load-more and for the
     * first load; success and finishLoading branch on it.
     */
    private boolean isRefresh = false;

    /**
     * The only creation path that puts storeId into the arguments bundle, which onCreateView
     * reads.
     */
    public static StoreHomeNewFragment newInstance(int storeId) {
        StoreHomeNewFragment bookraaFragment = new StoreHomeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        bookraaFragment.setArguments(bundle);
        return bookraaFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the base class inflates the layout; getArguments() is null for a fragment
        // built without newInstance, so this line depends on that factory.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home_new;
    }


    @Override
    protected void initView() {
        // Paints the status bar in the store background colour; on API 23 and later the
        // light-status-bar flag turns its icons dark so they stay visible on that colour.
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        final Window window = this.getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at the first page and re-enables load-more, which a short
                // earlier page may have switched off with no-more-data.
                pageNum = 1;
                isRefresh = true;
                requestData();
                refreshlayout.setEnableLoadMore(true);
            }
        });
        // Load-more asks for the next page and appends it; pageNum is bumped before the request
        // and a failed request moves it back.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });
        initData();
    }

    private void initData() {
        adapter = new CommonAdapter<ProductList>(getContext(), R.layout.item_home_hot_goods, lists) {
            @Override
            protected void convert(ViewHolder holder, ProductList allProduct, int position) {
                ImageView mMomentImg = holder.getView(R.id.item_moment_img);
                ImageView new1 = holder.getView(R.id.item_new_img);
                ImageView kill = holder.getView(R.id.item_kill_img);
                ImageView goodTabs = holder.getView(R.id.good_tabs);
                ImageView goodTabs1 = holder.getView(R.id.good_tabs1);
                // Shows up to two activity tag images: no tags hides both views, one tag shows
                // only the first, and three or more still show just the first two.
                if (!allProduct._activitytags.isEmpty()) {
                    goodTabs.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getContext(), allProduct._activitytags.get(0)._picpath, goodTabs, false, -1);
                    if (allProduct._activitytags.size() >= 2) {
                        goodTabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(getContext(), allProduct._activitytags.get(1)._picpath, goodTabs1, false, -1);
                    } else {
                        goodTabs1.setVisibility(View.GONE);
                    }
                } else {
                    goodTabs.setVisibility(View.GONE);
                    goodTabs1.setVisibility(View.GONE);
                }
                // Both badges are set in either case so a recycled row never keeps the previous
                // product's badge.
                if (allProduct._isseckill == 1) {
                    kill.setVisibility(View.VISIBLE);
                } else {
                    kill.setVisibility(View.GONE);
                }
                if (allProduct._newcustomer == 1) {
                    new1.setVisibility(View.VISIBLE);
                } else {
                    new1.setVisibility(View.GONE);
                }
                TextView mMomentName = holder.getView(R.id.item_moment_name);
                TextView mMomentMoney = holder.getView(R.id.item_moment_money);
                TextView mTv_moment = holder.getView(R.id.tv_sale);
                TextView item_moment_old_money = holder.getView(R.id.item_moment_old_money);
                // The struck-through old price is only set when _oprice is non-zero; otherwise the
                // view is cleared.
                if (allProduct._oprice != 0) {
                    item_moment_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    item_moment_old_money.getPaint().setAntiAlias(true);//抗锯齿
                    item_moment_old_money.setText("￥" + SomeUtil.killzero(allProduct._oprice));
                } else {
                    item_moment_old_money.setText("");
                }

                GlideImageLoader.getInstance().displayRoundImage(getContext(), allProduct._picpath, 6, mMomentImg);
                // Makes the picture a square of half the screen width minus 44; on a
                // 1080-pixel-wide screen both sides become 1080 / 2 - 44 = 496.
                mMomentImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                mMomentImg.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                String text = allProduct._vicename;
                // Names longer than 30 characters are cut to their first 30, so a 45-character
                // name shows characters 0 to 29 with nothing appended.
                if (text.length() > 30) {
                    String text1 = text.substring(0, 30);
                    mMomentName.setText(text1);
                } else {
                    mMomentName.setText(text);
                }
                mMomentMoney.setText(SomeUtil.killzero(allProduct._price));
                mTv_moment.setText("销售：" + SomeUtil.newCount(allProduct._showcount));

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen for the tapped product, passing its id under the
                // "productId" extra.
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", lists.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Sets up the two-column grid. The first page is requested only after the adapter is
        // attached, so the results land in a view that can show them.
        recyclerStoreshop.addItemDecoration(new MomentGridItemDecoration(16, 2));
        recyclerStoreshop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerStoreshop.setAdapter(adapter);
        requestData();
    }

    /**
     * Builds the query from the current paging state and this store, then handles the reply;
     * callers set pageNum and isRefresh before calling.
     */
    private void requestData() {
        //展示等待动画
        dialogShow();
        NewNetRequest<ProductList> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", "");
        map.put("TypeID", "");
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("BusinessID", storeId);
        // Anonymous users are sent CustomerID 0.
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        // IsNew is always 1 here, and no ordering by count or price is requested.
        map.put("IsNew", 1);
        map.put("OrderByCount", 0);
        map.put("OrderByPrice", 0);
        map.put("IsExpress", 2);
        request.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {

            @Override
            public void success(List<ProductList> datas) {
                //请求数据成功返回
                //取消等待动画
                if (isDestroy) {
                    // Once the fragment is flagged destroyed, the reply is dropped before any view
                    // or the dialog is touched.
                    return;
                }
                dialogDismiss();
                if (isRefresh) {
                    // Only a refresh replaces the list; a load-more or the first load appends to
                    // what is already there.
                    lists.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A page shorter than pageSize marks the end of the list, so load-more is turned
                // off; with a pageSize of 10, a reply of 7 items turns it off while 10 items
                // leaves it on.
                if (datas.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                lists.addAll(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                //取消等待动画
                dialogDismiss();
                // Handled the same way as fail: the loading state is closed and the server's
                // message is shown.
                finishLoading();
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                //请求数据失败
                //取消等待动画
                dialogDismiss();
                finishLoading();
                displayMessage(message);
            }
        });
    }

    /**
     * Ends whichever loading state started the request; it does nothing once the fragment is
     * destroyed.
     */
    private void finishLoading() {
        if (isDestroy) {
            return;
        }
        if (isRefresh) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
            // A failed load-more returns pageNum to the page that last loaded, so the next pull
            // asks for the same page again; pageNum never goes below 1.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

}
