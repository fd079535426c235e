/*
 * Shows one store's products in a two-column grid, with pull-to-refresh, paged load-more, a search
 * popup and four sort buttons. newInstance puts the store id in the arguments and onCreateView
 * reads it back. initView then builds the adapter, sends the first request with all sort flags at
 * 0, and wires the refresh, load-more and search listeners. requestData posts the store id, page
 * and sort flags to the product-list endpoint, and its callback merges the results into lists,
 * which the adapter renders. The listeners, onViewClicked and that callback share isRefresh,
 * isNew, isCount, isPrice and the inherited pageNum.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.GoodsListActivity;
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
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreAllFragment extends BaseFragmentNoTitle {


    TextView searchHead;
    LinearLayout allTvSortmenu;
    RecyclerView recyclerStoreshop;
    SmartRefreshLayout smartRefresh;
    RadioButton allRdPrice;
    RadioButton allTvSynthesize;
    RadioButton allTvSales;
    RadioButton allTvTime;

    /**
     * The adapter renders the lists instance itself, and requestData's callback changes that list
     * and then calls notifyDataSetChanged, so lists must never be reassigned.
     */
    CommonAdapter<ProductList> adapter;
    List<ProductList> lists = new ArrayList<>();
    private int storeId;
    /**
     * Decides how the next response is merged: true clears lists first and ends the refresh
     * animation, false appends and ends the load-more animation.
     */
    private boolean isRefresh = false;
    SearchPopupWindow popupWindow;
    /**
     * Sort flags sent as IsNew, OrderByCount and OrderByPrice, each 0, 1 or 2. onViewClicked
     * leaves at most one of them non-zero, and refresh and load-more resend the current values so
     * that paging keeps the chosen order.
     */
    private int isNew = 0;
    private int isCount = 0;
    private int isPrice = 0;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments come from newInstance; if the fragment is created without them,
        // getArguments returns null and this line throws.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_all;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));//设置沉浸效果
        Window window = getActivity().getWindow();
        // The light status-bar flag exists only from API 23, so older devices keep the default
        // status-bar icon colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // initData sends the first page request with all sort flags at 0 before any refresh or
        // load-more listener is set.
        initData();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with the current sort flags and re-enables
                // load-more, which a short last page may have turned off through
                // finishLoadMoreWithNoMoreData.
                pageNum = 1;
                isRefresh = true;
                requestData(isNew, isCount, isPrice);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request and rolled back in fail: a failed load of
                // page 3 returns pageNum to 2, so the next pull asks for page 3 again.
                pageNum++;
                isRefresh = false;
                requestData(isNew, isCount, isPrice);
            }
        });
        initSearch();
    }

    private void initSearch() {
        popupWindow = new SearchPopupWindow(getActivity(), 111);
        popupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String input) {
                // A search does not filter this grid; it opens GoodsListActivity with the typed
                // keyword and this store's id.
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", input);
                intent.putExtra("storeId", storeId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        searchHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.showAtLocation(searchHead, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }

    private void initData() {
        // Each row is bound from one ProductList. Every optional view is set to VISIBLE or GONE on
        // each bind, so a recycled row never keeps an earlier product's tags or badges.
        adapter = new CommonAdapter<ProductList>(getContext(), R.layout.item_home_hot_goods, lists) {
            @Override
            protected void convert(ViewHolder holder, ProductList productList, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.item_moment_img);
                ImageView item_new_img = (ImageView) holder.getView(R.id.item_new_img);
                ImageView item_kill_img = (ImageView) holder.getView(R.id.item_kill_img);
                ImageView good_tabs = (ImageView) holder.getView(R.id.good_tabs);
                ImageView good_tabs1 = (ImageView) holder.getView(R.id.good_tabs1);
                // _activitytags must be non-null. Only its first two entries are shown: an empty
                // list hides both tag views, and a single entry hides the second.
                if (!productList._activitytags.isEmpty()) {
                    good_tabs.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getContext(),
                            productList._activitytags.get(0)._picpath, good_tabs, false,
                            -1);

                    if (productList._activitytags.size() >= 2) {
                        good_tabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(getContext(),
                                productList._activitytags.get(1)._picpath, good_tabs1,
                                false, -1);
                    } else {
                        good_tabs1.setVisibility(View.GONE);
                    }
                } else {
                    good_tabs.setVisibility(View.GONE);
                    good_tabs1.setVisibility(View.GONE);
                }
                // Each badge appears only when its field is exactly 1; any other value hides it.
                if (productList._isseckill == 1) {
                    item_kill_img.setVisibility(View.VISIBLE);
                } else {
                    item_kill_img.setVisibility(View.GONE);
                }
                if (productList._newcustomer == 1) {
                    item_new_img.setVisibility(View.VISIBLE);
                } else {
                    item_new_img.setVisibility(View.GONE);
                }
                TextView textViewName = (TextView) holder.getView(R.id.item_moment_name);
                TextView textViewPrice = (TextView) holder.getView(R.id.item_moment_money);
                TextView tv_sale = (TextView) holder.getView(R.id.tv_sale);
                TextView itemMomentOldMoney = (TextView) holder.getView(R.id.item_moment_old_money);
                // The struck-through old price is written only when _oprice is non-zero. Otherwise
                // the text view is cleared.
                if (productList._oprice != 0) {
                    itemMomentOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    itemMomentOldMoney.getPaint().setAntiAlias(true);
                    itemMomentOldMoney.setText("￥" + SomeUtil.killzero(productList._oprice));

                } else {
                    itemMomentOldMoney.setText("");
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), productList._picpath, 6, imageView);
                // The image is made square at half the screen width minus 44 px, for example 1080
                // / 2 - 44 = 496 px per side on a 1080 px screen.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                String name = productList._vicename;
                // Names longer than 30 characters are cut to their first 30; _vicename must be
                // non-null.
                textViewName.setText(name.length() > 30 ? name.substring(0, 30) : name);
                textViewPrice.setText(SomeUtil.killzero(productList._price));
                tv_sale.setText("销售：" + SomeUtil.newCount(productList._showcount));

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes lists directly, which stays correct because the adapter was
                // built on this same list.
                startActivity(new Intent(getContext(), ProductDetailActivity.class)
                        .putExtra("productId", lists.get(position)._productid));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // FOCUS_AFTER_DESCENDANTS lets the grid take focus only when none of its children want it.
        recyclerStoreshop.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        recyclerStoreshop.addItemDecoration(new MomentGridItemDecoration(16, 2));
        recyclerStoreshop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerStoreshop.setAdapter(adapter);
        requestData(0, 0, 0);
    }

    /**
     * The parameters, not the fields, go into the request, but every caller passes either the
     * current fields or zeros. Keyword and TypeID are empty, so the store's whole product list is
     * queried, and a guest with no loginModel is sent CustomerID 0.
     */
    private void requestData(int isNew, int orderByCount, int orderByPrice) {
        NewNetRequest request = new NewNetRequest<ProductList>();
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", "");
        map.put("TypeID", "");
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("BusinessID", storeId);
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 :
                BaseApplication.loginModel.CustomerID);
        map.put("IsNew", isNew);
        map.put("OrderByCount", orderByCount);
        map.put("OrderByPrice", orderByPrice);
        map.put("IsExpress", 2);
        // Each callback dismisses this dialog, except a success that arrives after the fragment is
        // destroyed, which returns first.
        dialogShow();
        request.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> list) {
                if (isDestroy) {
                    return;
                }
                dialogDismiss();
                // Only a refresh clears here; the sort taps clear lists themselves before
                // requesting, and load-more appends.
                if (isRefresh) {
                    lists.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A page shorter than pageSize marks the end. For example, 7 items against a
                // pageSize of 10 puts load-more into its no-more-data state until a refresh or a
                // sort tap resets it.
                if (list.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                lists.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                // Refresh-layout state is touched only while the fragment is alive, but the
                // message is shown either way.
                if (!isDestroy) {
                    if (isRefresh) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                        // The guard keeps pageNum from dropping below 1 when a load-more fails.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                }
                displayMessage(msg);
            }
        });
    }

    /**
     * Use this factory rather than the constructor, because onCreateView reads storeId from the
     * arguments set here.
     */
    public static StoreAllFragment newInstance(int storeId) {
        StoreAllFragment fragment = new StoreAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Every sort tap empties the grid, resets paging and the no-more-data state, and requests page
     * 1 with one flag set and the others zeroed. Time, sales and price toggle: a tap coming from a
     * different sort sends 1, and repeated taps on the same button alternate 2, 1, 2. Synthesize
     * always sends all zeros.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_tv_time:
                allTvSynthesize.setChecked(false);
                allTvSales.setChecked(false);
                allRdPrice.setChecked(false);
                // restore puts the neutral sort icon back on the price button, since the price
                // order is dropped in this branch.
                restore();
                lists.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                // Without this reset, an end-of-list reached under the old order would keep
                // load-more disabled for the new one.
                smartRefresh.setNoMoreData(false);
                if (isNew == 0 || isNew == 2) {
                    isNew = 1;
                } else {
                    isNew = 2;
                }
                isCount = 0;
                isPrice = 0;
                requestData(isNew, isCount, isPrice);
                break;
            case R.id.all_tv_synthesize:
                allTvSales.setChecked(false);
                allTvTime.setChecked(false);
                allRdPrice.setChecked(false);
                restore();
                lists.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                smartRefresh.setNoMoreData(false);
                isNew = 0;
                isCount = 0;
                isPrice = 0;
                requestData(0, 0, 0);
                break;
            case R.id.all_tv_sales:
                allTvSynthesize.setChecked(false);
                allTvTime.setChecked(false);
                allRdPrice.setChecked(false);
                restore();
                lists.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                smartRefresh.setNoMoreData(false);
                if (isCount == 0 || isCount == 2) {
                    isCount = 1;
                } else {
                    isCount = 2;
                }
                isNew = 0;
                isPrice = 0;
                requestData(isNew, isCount, isPrice);
                break;
            case R.id.all_tv_Price:
                allTvSynthesize.setChecked(false);
                allTvSales.setChecked(false);
                allTvTime.setChecked(false);
                lists.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                smartRefresh.setNoMoreData(false);
                // The arrow follows the new flag: 1 shows the up icon and 2 the down icon.
                if (isPrice == 0 || isPrice == 2) {
                    isPrice = 1;
                    Drawable drawable_icon = getResources().getDrawable(R.mipmap.up);
                    allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_icon, null);
                } else {
                    isPrice = 2;
                    Drawable drawable_icon = getResources().getDrawable(R.mipmap.down);
                    allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_icon, null);
                }
                isCount = 0;
                isNew = 0;
                requestData(isNew, isCount, isPrice);

                break;
        }
    }

    /**
     * Resets the price button's trailing icon; called from the time, synthesize and sales
     * branches.
     */
    private void restore() {
        Drawable drawable_icon = getResources().getDrawable(R.mipmap.icon_store_sort);
        allRdPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_icon, null);
    }
}
