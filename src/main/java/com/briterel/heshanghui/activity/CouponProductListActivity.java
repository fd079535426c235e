/*
 * Shows, in a two-column grid, the products that the coupon given by the "couponID" extra applies
 * to, under the coupon's "info" text, and pages through them with pull-to-refresh and load-more.
 * The first open and both gestures all go through requestData, which sends couponID with the
 * inherited pageNum and pageSize. isRefresh tells the shared reply handler whether to replace the
 * list or append to it. The adapter renders from lists, so every change to lists is followed by
 * notifyDataSetChanged.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Products a coupon ("couponID") applies to, paged; "info" is the coupon's rule text.
 */
public class CouponProductListActivity extends BaseTitleActivity {
    private SmartRefreshLayout smartRefresh;
    /**
     * Backing list shared with the adapter and the item-click handler; it is only ever cleared and
     * appended to, never replaced, so the adapter keeps seeing the same instance.
     */
    private final List<ProductList> lists = new ArrayList<>();
    private CommonAdapter<ProductList> adapter;
    private int couponID;
    /**
     * True while the pending request is a first-page refresh and false while it is a load-more;
     * set just before each request and read by its callbacks.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_product_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("优惠券商品");
        // A missing extra gives 0, which is still sent to the server as CouponID.
        couponID = getIntent().getIntExtra("couponID", 0);
        ((TextView) findViewById(R.id.coupon_product_info)).setText(getIntent().getStringExtra("info"));
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        adapter = new CommonAdapter<ProductList>(this, R.layout.item_home_hot_goods, lists) {
            @Override
            protected void convert(ViewHolder holder, ProductList product, int position) {
                GlideImageLoader.getInstance().displayRoundImage(CouponProductListActivity.this, product._picpath, 6, (ImageView) holder.getView(R.id.item_moment_img));
                holder.setText(R.id.item_moment_name, product._vicename);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(product._price));
                holder.setText(R.id.tv_sale, "销售：" + SomeUtil.newCount(product._showcount));
                TextView oldMoney = holder.getView(R.id.item_moment_old_money);
                // The old price is drawn struck through; when _oprice is 0 its text is empty, so
                // nothing shows.
                oldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldMoney.setText(product._oprice != 0 ? "￥" + SomeUtil.killzero(product._oprice) : "");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes lists, the same list the adapter binds from, so the click opens
                // the product of the tapped cell.
                startActivity(new Intent(CouponProductListActivity.this, ProductDetailActivity.class).putExtra("productId", lists.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging at page 1 and turns load-more back on, since an
                // earlier short page may have marked the list as having no more data.
                pageNum = 1;
                isRefresh = true;
                refreshlayout.setEnableLoadMore(true);
                requestData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is raised before the request; if the request fails, the fail and login
                // callbacks lower it again.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });
        dialogShow();
        requestData();
    }

    /**
     * Rebuilds the shared params map each time so no keys from an earlier request carry over.
     */
    private void requestData() {
        params.clear();
        params.put("CouponID", couponID);
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        new NewNetRequest<ProductList>().queryList(NEWURLAPI.COUPONPRODUCT, ProductList.class, params, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> datas) {
                // Once the screen is gone the reply is dropped, so no views of a destroyed
                // activity are touched; the progress dialog is then not dismissed here.
                if (isDestroy) return;
                dialogDismiss();
                if (isRefresh) {
                    // Only a refresh empties the list; a load-more page is appended after the rows
                    // already shown.
                    lists.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A page shorter than pageSize is taken as the last one: with a page size of 10, a
                // reply of 7 rows stops further load-more, while exactly 10 rows leave it on.
                if (datas.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                lists.addAll(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                if (isDestroy) return;
                if (isRefresh) {
                    smartRefresh.finishRefresh();
                } else {
                    // Undoes the increment from onLoadMore, so with pageNum at 3 a failed load
                    // returns it to 2 and the next pull asks for page 3 again.
                    pageNum--;
                    smartRefresh.finishLoadMore();
                }
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                if (isDestroy) return;
                if (isRefresh) {
                    smartRefresh.finishRefresh();
                } else {
                    pageNum--;
                    smartRefresh.finishLoadMore();
                }
                displayMessage(message);
            }
        });
    }
}
