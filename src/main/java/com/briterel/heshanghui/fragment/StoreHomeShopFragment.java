/*
 * Lists every product of one store in a two-column grid, where taps on the sort headers switch
 * between default, sales, newest and price ordering. The current ordering lives in isNew, isCount
 * and isPrice. Pull-to-refresh, load-more and each sort tap all pass these values to requestData,
 * so later pages keep the chosen order. The inherited pageNum and the isRefresh flag decide
 * whether a reply replaces or extends lists and which loading state is ended. A sort tap empties
 * the list itself and restarts at page 1.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import android.widget.RadioButton;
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
import butterknife.OnClick;

/**
 * 店铺-全部商品
 */

public class StoreHomeShopFragment extends BaseFragmentNoTitle {
    @BindView(R.id.recycler_storeshop)
    RecyclerView recyclerStoreshop;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Price header; its right-hand icon shows the price direction, and restore puts back the
     * neutral sort icon.
     */
    @BindView(R.id.all_rd_Price)
    RadioButton allRdPrice;
    /**
     * Store id taken from the arguments and sent as BusinessID.
     */
    private int storeId;
    /**
     * The adapter renders this same list instance, and item clicks index into it by position.
     */
    List<ProductList> lists = new ArrayList<>();
    CommonAdapter<ProductList> adapter;
    /**
     * True only while a pull-to-refresh request is pending; a sort tap leaves it unchanged, which
     * is why onViewClicked clears lists itself.
     */
    private boolean isRefresh = false;
    /**
     * Current ordering: 0 means the key is not used for sorting, and repeated taps on that key's
     * header flip it between 1 and 2. After any sort tap at most one of the three is non-zero.
     */
    private int isNew = 0;
    private int isCount = 0;
    private int isPrice = 0;
    private String showing = "";

    public static StoreHomeShopFragment newInstance(int storeId) {
        StoreHomeShopFragment bookraaFragment = new StoreHomeShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        bookraaFragment.setArguments(bundle);
        return bookraaFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the base class inflates the layout; getArguments() is null unless the
        // fragment came from newInstance.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home_shop;
    }

    @Override
    protected void initView() {
        // Store-coloured status bar; from API 23 on, the light-status-bar flag turns its icons
        // dark.
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        final Window window = this.getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1 with the current ordering and re-enables load-more
                // after an earlier no-more-data state.
                pageNum = 1;
                isRefresh = true;
                requestData(isNew, isCount, isPrice);
                refreshlayout.setEnableLoadMore(true);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the request and restored if it fails.
                pageNum++;
                isRefresh = false;
                requestData(isNew, isCount, isPrice);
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
                // No tags hides both tag views, one tag shows only the first, and any tags beyond
                // the second are ignored.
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
                // The old price is only written when _oprice is non-zero and is cleared otherwise,
                // so a recycled holder does not keep a previous item's text.
                if (allProduct._oprice != 0) {
                    item_moment_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    item_moment_old_money.getPaint().setAntiAlias(true);//抗锯齿
                    item_moment_old_money.setText("￥" + SomeUtil.killzero(allProduct._oprice));
                } else {
                    item_moment_old_money.setText("");
                }

                GlideImageLoader.getInstance().displayRoundImage(getContext(), allProduct._picpath, 6, mMomentImg);
                // Square picture of half the screen width minus 44, e.g. 1080 / 2 - 44 = 496
                // pixels per side.
                mMomentImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                mMomentImg.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                String text = allProduct._vicename;
                // Names longer than 30 characters keep only their first 30, with nothing appended.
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
                // Opens the tapped product's detail screen with its id under "productId".
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", lists.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerStoreshop.setAdapter(adapter);
        recyclerStoreshop.addItemDecoration(new MomentGridItemDecoration(16, 2));
        recyclerStoreshop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The first load uses the default ordering, which matches the zero starting values of the
        // sort fields.
        requestData(0, 0, 0);
    }

    /**
     * The three arguments are sent as IsNew, OrderByCount and OrderByPrice; callers pass the sort
     * fields so the request matches the ordering on screen.
     */
    private void requestData(int orderNew, int isCount, int isPrice) {
        NewNetRequest<ProductList> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", "");
        map.put("TypeID", "");
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("BusinessID", storeId);
        // Anonymous users are sent CustomerID 0.
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        map.put("IsNew", orderNew);
        map.put("OrderByCount", isCount);
        map.put("OrderByPrice", isPrice);
        dialogShow();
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
                    // Only a refresh clears the list here; load-more, the first load and sort taps
                    // append, and a sort tap has already emptied the list itself.
                    lists.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A reply shorter than pageSize ends paging, e.g. 7 items against a pageSize of 10
                // turns load-more off.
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
                // A failed load-more steps pageNum back to the last page that loaded, so the next
                // pull asks for it again; refreshes and page 1 are left as they are.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                if (!isDestroy) {
                    // Ends both loading states, whichever one was running, but only while the
                    // views still exist.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                //请求数据失败
                //取消等待动画
                dialogDismiss();
                // Same recovery as the login path: roll back a load-more page, end the loading
                // states, show the message.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                if (!isDestroy) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
                displayMessage(message);
            }
        });
    }

    @OnClick({R.id.all_tv_synthesize, R.id.all_tv_sales, R.id.all_tv_time, R.id.all_tv_Price})
    public void onViewClicked(View view) {
        // Every sort tap restarts at page 1 and clears any earlier no-more-data state so load-more
        // works for the new ordering.
        pageNum = 1;
        smartRefresh.setNoMoreData(false);
        switch (view.getId()) {
            // Default ordering resets the sort fields to zero, so later paging uses them too.
            case R.id.all_tv_synthesize://综合
                restore();
                // Emptied here because a tap does not set isRefresh, so success would otherwise
                // append the new ordering to the old rows.
                lists.clear();
                adapter.notifyDataSetChanged();
                this.isNew = 0;
                this.isCount = 0;
                this.isPrice = 0;
                requestData(0, 0, 0);
                break;
            case R.id.all_tv_sales://销量
                restore();
                lists.clear();
                adapter.notifyDataSetChanged();
                // Repeated taps alternate 1, 2, 1, and so on; coming from another ordering, which
                // reset isCount to 0, the first tap gives 1.
                if (isCount == 0 || isCount == 2) {
                    this.isCount = 1;
                } else {
                    this.isCount = 2;
                }
                this.isNew = 0;
                this.isPrice = 0;
                requestData(isNew, isCount, isPrice);
                break;
            case R.id.all_tv_time://上新排序
                restore();
                lists.clear();
                adapter.notifyDataSetChanged();
                // Same toggle for newest ordering: a first tap gives 1, a repeat gives 2, and the
                // next gives 1 again.
                if (isNew == 0 || isNew == 2) {
                    isNew = 1;
                } else {
                    isNew = 2;
                }
                this.isCount = 0;
                this.isPrice = 0;
                requestData(isNew, isCount, isPrice);
                break;
            case R.id.all_tv_Price://价格升降序
                // This branch skips restore() because it sets the price arrow itself.
                lists.clear();
                adapter.notifyDataSetChanged();
                if (isPrice == 0 || isPrice == 2) {
                    this.isPrice = 1;
                    // The up arrow goes with isPrice 1 and the down arrow with isPrice 2.
                    Drawable drawable = getResources().getDrawable(R.mipmap.up);
                    allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    this.isPrice = 2;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down);
                    allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                this.isCount = 0;
                this.isNew = 0;
                requestData(isNew, isCount, isPrice);
                break;
        }
    }

    /**
     * Puts the neutral sort icon back on the price header when another ordering is chosen, so the
     * arrow no longer shows a price direction.
     */
    private void restore() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_store_sort);
        allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
