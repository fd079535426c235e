/*
 * Shows a store's home tab: a header with a banner slider and a category menu grid sits above a
 * two-column grid of the store's products. One request to the business-detail endpoint fills all
 * three parts. Pull-to-refresh repeats that request from page 1 and clears the product list on
 * success, while load-more asks for the next page and appends only products. The menu list and the
 * product list are shared between the adapters and the network callbacks, which change them in
 * place and then notify the adapters. initView builds the product grid before it adds the header
 * and builds the menu, and the menu setup starts the first request.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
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
import com.briterel.heshanghui.itemdecoration.MultiItemDecoration;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.StoreHomeDetailModel;
import com.briterel.heshanghui.model.StoreHomeMenuModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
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

public class StoreHomeHomeFragment extends BaseFragmentNoTitle {

    /**
     * Business id sent with every request and passed on to the goods list screen; it is read from
     * the fragment arguments in onCreateView.
     */
    private int storeId;
    private static final String TAG = "StoreHomeHomeFragment";
    @BindView(R.id.recycler_hotcommodity)
    WrapRecyclerView recyclerHotcommodity;
    /**
     * Tells a successful home-data response whether to clear the product list before appending. It
     * is true after pull-to-refresh, and false after load-more and on the first load.
     */
    private boolean isRefresh = false;

    /**
     * Stores the given value under the "storeId" argument key, which is the key onCreateView reads
     * back.
     */
    public static StoreHomeHomeFragment newInstance(int pos) {
        StoreHomeHomeFragment newInstance = new StoreHomeHomeFragment();
        Bundle b = new Bundle();
        b.putInt("storeId", pos);
        newInstance.setArguments(b);
        return newInstance;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home_home;
    }


    /**
     * 首页商品列表适配器
     */
    SxCommonAdapter<HomeGoodsModel> adapter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;


    CommonAdapter<StoreHomeMenuModel> adapter_menu;
    RecyclerView recyclerStorehomemenu;
    SliderLayout slider;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance: without them getArguments() returns null and
        // this line throws. It runs before delegating to the base class.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void initView() {

        // Paints the status bar in the store background colour; on API 23 and above the
        // light-status-bar flag switches the status bar icons to dark.
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        final Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }

        // Sets the product adapter and the two-column layout manager before the header is created
        // and added. The span lookup gives position 0, the header, both columns.
        initData();


        View headr = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_header, recyclerHotcommodity, false);

        recyclerStorehomemenu = headr.findViewById(R.id.recycler_storehomemenu);

        slider = headr.findViewById(R.id.slider);
        // Banner height is two fifths of the screen width, e.g. 1080 gives 2 * 1080 / 5 = 432.
        // Multiplying before dividing keeps integer division from dropping more.
        slider.getLayoutParams().height = 2 * LD_SystemUtils.getScreenWidth(getActivity()) / 5;

        recyclerHotcommodity.addHeaderView(headr);

        // Also sends the first data request, so the header views and the product adapter must
        // already exist when it runs.
        initHomeMenu();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and sets isRefresh, so the success callback replaces
                // the old products instead of appending to them.
                pageNum = 1;
                isRefresh = true;

                requestHomeData();
                // Runs right after the request is sent, not when it returns.
                refreshlayout.setEnableLoadMore(true);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is raised before the request is sent. If the request fails, the page
                // number is lowered again, so the next load-more asks for the same page.
                pageNum++;
                isRefresh = false;
                loadMoreHomeData();
            }
        });

    }

    /**
     * Backing list of the menu adapter. requestHomeData clears and refills it in place, so the
     * adapter keeps the same list object.
     */
    List<StoreHomeMenuModel> menuList = new ArrayList<>();

    /**
     * Builds the category grid inside the header: each cell shows the menu name and a square icon,
     * and a tap opens the goods list for that category in this store.
     */
    private void initHomeMenu() {
        adapter_menu = new CommonAdapter<StoreHomeMenuModel>(getContext(), R.layout.recycleritem_homemeun, menuList) {
            @Override
            protected void convert(ViewHolder holder, StoreHomeMenuModel s, int position) {

                holder.setText(R.id.home_menuName, s._typename);

                ImageView imageView = (ImageView) holder.getView(R.id.home_menuImg);

                LogUtil.d("NewNetRequest", "\n\nconvert: " + s._picpath);
                // Icon side is one eighth of the screen width, e.g. 1080 / 8 = 135, and it is set
                // on both sides so the icon is square.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                GlideImageLoader.getInstance().displayImage(getContext(), s._picpath, imageView, true, 3);
            }
        };


        adapter_menu.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The goods list receives the category id, the category name as its title, this
                // store's id and the fixed type 1.
                startActivity(new Intent(getContext(), GoodsListActivity.class).putExtra("typeID", menuList.get(position)._typeid)
                        .putExtra("title", menuList.get(position)._typename).putExtra("storeId", storeId).putExtra("type", 1));
                int menuType = menuList.get(position)._menutype;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerStorehomemenu.setAdapter(adapter_menu);

        // Five columns by default. Both scroll directions are turned off, so the grid itself never
        // scrolls and the outer product list scrolls instead.
        recyclerStorehomemenu.setLayoutManager(new GridLayoutManager(getActivity(), 5) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        // isRefresh is still false here, so the first response appends its products to the
        // still-empty list.
        requestHomeData();


    }

    /**
     * Last response from either request; it is overwritten on every success, including with null.
     */
    private StoreHomeDetailModel model;

    /**
     * Rebuilds the banner from scratch: removing the old sliders first keeps a refresh from
     * stacking duplicates. A click on a slide passes that banner's picture type and target id to
     * advTo.
     */
    private void initHomeSlider(final List<HomeAdPicList> bannerList) {
        slider.removeAllSliders();
        for (int i = 0; i < bannerList.size(); i++) {

            TextSliderView sliderView = new TextSliderView(getActivity());

            sliderView.image(bannerList.get(i)._picpath);

            // A final copy of i for the anonymous listener, so each slide keeps its own index.
            final int finalI = i;
            sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView baseSliderView) {
                    advTo(bannerList.get(finalI)._pictype, bannerList.get(finalI)._toid);
                }
            });
            slider.addSlider(sliderView);

        }
    }


    //商品列表
    List<HomeGoodsModel> lists = new ArrayList<>();


    /**
     * Creates the product adapter over lists, sends item clicks to the product detail screen, and
     * sets up the two-column grid.
     */
    private void initData() {

        //商店、专区商品列表

        adapter = new SxCommonAdapter<HomeGoodsModel>(getContext(), lists, R.layout.item_home_hot_goods) {
            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, HomeGoodsModel s, int position) {
                //商品图片
                ImageView imageView = (ImageView) holder.getView(R.id.item_moment_img);
                ImageView item_new_img = (ImageView) holder.getView(R.id.item_new_img);
                ImageView item_kill_img = (ImageView) holder.getView(R.id.item_kill_img);

                // Both branches set the visibility because row views are recycled. Without the
                // GONE branch, a badge from an earlier product would stay on a later one.
                if (s._isseckill == 1)
                    item_kill_img.setVisibility(View.VISIBLE);
                else {
                    item_kill_img.setVisibility(View.GONE);
                }

                if (s._newcustomer == 1)
                    item_new_img.setVisibility(View.VISIBLE);
                else {
                    item_new_img.setVisibility(View.GONE);
                }


                //商品名称
                TextView goodsName = (TextView) holder.getView(R.id.item_moment_name);
                //商品现价
                TextView goodsNow = (TextView) holder.getView(R.id.item_moment_money);
                //商品销量
                TextView saleNum = (TextView) holder.getView(R.id.tv_sale);
                //商品原价
                TextView goodsOld = (TextView) holder.getView(R.id.item_moment_old_money);
                // The crossed-out old price is only written when it is non-zero. A zero price
                // clears the text.
                if (s._oprice != 0) {
                    //原价划线
                    goodsOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                    goodsOld.getPaint().setAntiAlias(true);//抗锯齿
                    goodsOld.setText("￥" + SomeUtil.killzero(s._oprice));
                } else {
                    // Clearing matters for recycled rows, which would otherwise keep the previous
                    // product's old price.
                    goodsOld.setText("");
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), s._picpath, 6, imageView);
                // Image side is half the screen width minus 44, e.g. 1080 / 2 - 44 = 496, and it
                // is used for both height and width.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                //商品简介
                String vicename = s._vicename;
                // Names longer than 30 characters are cut to their first 30; shorter names are
                // shown whole.
                goodsName.setText(vicename.length() > 30 ? vicename.substring(0, 30) : vicename);
                //现价
                goodsNow.setText(SomeUtil.killzero(s._price));
                //销量
                saleNum.setText("销售：" + SomeUtil.newCount(s._showcount));


            }
        };

        //商品列表点击事件
        adapter.setItemClickListener(new com.briterel.heshanghui.sxadapter.SxCommonAdapter.ItemClickListener() {

            // Opens the product detail screen with the product id of the entry in lists at the
            // clicked position.
            @Override
            public void click(int position, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                //跳转到商品详情页面
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", lists.get(position)._productid));
            }
        });

        recyclerHotcommodity.addItemDecoration(new MultiItemDecoration(16, 1));
        recyclerHotcommodity.setDrawingCacheQuality(1048576);

        // Two columns for products; the lookup below gives every position except 0 a single
        // column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 头部占满整行
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }

            }
        });
        recyclerHotcommodity.setLayoutManager(gridLayoutManager);
        //设置适配器
        recyclerHotcommodity.setAdapter(adapter);

    }


    /**
     * Loads the store page for both the first load and pull-to-refresh: the products for pageNum,
     * the menu and the banners. A user who is not logged in is sent as CustomerID 0.
     */
    private void requestHomeData() {

        dialogShow();
        NewNetRequest<StoreHomeDetailModel> request = new NewNetRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        map.put("BusinessID", storeId);

        request.queryModel(NEWURLAPI.BUSINESSDETAIL, StoreHomeDetailModel.class, map, new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
            @Override
            public void success(StoreHomeDetailModel t) {
                // Returns before touching any view once the fragment is destroyed.
                if (isDestroy) {
                    return;
                }
                model = t;
                // The menu is emptied on every success, before the null check, and refilled only
                // from a non-null model.
                menuList.clear();
                dialogDismiss();

                // Both indicators are closed because this request answers both the initial load
                // and pull-to-refresh.
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
                if (model != null) {
                    // A page shorter than pageSize is treated as the last page. For example, if
                    // pageSize were 10, a reply with 7 products stops further load-more.
                    if (model.ProductList.size() < pageSize) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                    if (isRefresh) {
                        lists.clear();
                    }
                    lists.addAll(model.ProductList);
                    if (model.MenuList != null) {
                        menuList.addAll(model.MenuList);
                    }

                    // With 1 to 4 menu items the grid is rebuilt with that many columns so the
                    // items fill the row, e.g. 3 items give 3 columns. With 0 items, or 5 or more,
                    // the current layout manager stays.
                    if (model.MenuList != null && model.MenuList.size() > 0 && model.MenuList.size() < 5)
                        recyclerStorehomemenu.setLayoutManager(new GridLayoutManager(getActivity(), model.MenuList.size()) {

                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }

                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });

                    adapter_menu.notifyDataSetChanged();

                    adapter.notifyDataSetChanged();

                    // Banners are rebuilt on every successful load or refresh.
                    initHomeSlider(model.AdPicList);
                }

            }

            @Override
            public void login(String t) {
                dialogDismiss();
            }

            // Only the refresh indicator is closed here, and pageNum is left unchanged.
            @Override
            public void fail(String error) {
                dialogDismiss();
                if (!isDestroy) {
                    smartRefresh.finishRefresh();
                }
                displayMessage(error);
            }
        });
    }

    /**
     * Fetches the next page for load-more and only appends products; the menu and the banners stay
     * as they were.
     */
    private void loadMoreHomeData() {

        dialogShow();
        NewNetRequest<StoreHomeDetailModel> request = new NewNetRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        map.put("BusinessID", storeId);

        request.queryModel(NEWURLAPI.BUSINESSDETAIL, StoreHomeDetailModel.class, map, new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
            @Override
            public void success(StoreHomeDetailModel t) {
                if (isDestroy) {
                    return;
                }
                model = t;
                dialogDismiss();

                smartRefresh.finishLoadMore();

                if (model != null) {
                    // A short page ends paging the same way as in requestHomeData.
                    if (model.ProductList.size() < pageSize) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }

                    lists.addAll(model.ProductList);


                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void login(String t) {
                dialogDismiss();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                pageNum--;
                if (!isDestroy) {
                    smartRefresh.finishLoadMore();
                }
                displayMessage(error);
            }
        });
    }

}
