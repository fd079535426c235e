/*
 * Shows a searchable, paged product grid that can switch to a paged list of businesses, where each
 * business row carries its own three-column product strip. Launch extras read in initView choose
 * the sort bar: type -1 hides both bars, 0 shows the filter bar and 1 shows the sort bar. They
 * also seed the keyword and category, and the first product request is sent from initView.
 * Pull-to-refresh, load-more, the search popup, the sort buttons and the filter popup's Select
 * callback all reset or advance the shared pageNum and isRefresh, then call one of the two product
 * requests or the business request. Each reply either clears and refills the shared list or
 * appends to it, and businessIng decides which request and recycler are used.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.GridSpacingItemDecoration;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.briterel.heshanghui.view.RulePopupWindow;
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class GoodsListActivity extends BaseTitleActivity implements RulePopupWindow.SelectListener {
    /**
     * 商品列表的数据源
     */
    List<ProductList> list = new ArrayList<>();
    /**
     * Adapter for the two-column product grid, built in initProduct; every product request's
     * success handler calls notifyDataSetChanged on it.
     */
    CommonAdapter<ProductList> adapter;
    /**
     * 商家列表的数据源
     */
    List<BusinessModel> businessList = new ArrayList<>();
    /**
     * Built in initBusinessAdapter and notified by requestBusiness; each of its rows nests a
     * separate product adapter.
     */
    CommonAdapter<BusinessModel> businessListAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initSearchPop; its listener restarts paging at page 1 with the typed keyword.
     */
    SearchPopupWindow searchPopupWindow;
    /**
     * The product recycler and the business recycler share one empty view, and requestData and
     * requestBusiness each show their own recycler and hide the other.
     */
    @BindView(R.id.goodsList_recycler)
    LD_EmptyRecycleView goodsListRecycler;
    @BindView(R.id.business_recycler)
    LD_EmptyRecycleView businessRecycler;


    /**
     * Sort bar shown only when type is 1; its buttons call the three-argument requestData.
     */
    @BindView(R.id.all_rg_sortmenu)
    RadioGroup allTvSortmenu;
    /**
     * Filter bar shown only when type is 0; its buttons call the eight-argument requestData, or
     * requestBusiness for the store button.
     */
    @BindView(R.id.goods_rg_sortmenu)
    RadioGroup goodsRgSortmenu;

    @BindView(R.id.all_tv_Price)
    RadioButton allTvPrice;
    @BindView(R.id.all_tv_sales)
    RadioButton allTvSales;
    @BindView(R.id.all_tv_time)
    RadioButton allTvTime;
    @BindView(R.id.all_tv_synthesize)
    RadioButton allTvSynthesize;

    @BindView(R.id.goods_tv_Price)
    RadioButton goodsTvPrice;
    @BindView(R.id.goods_tv_select)
    RadioButton goodsTvSelect;
    @BindView(R.id.goods_tv_self)
    RadioButton goodsTvSelf;
    @BindView(R.id.goods_tv_store)
    RadioButton goodsTvStore;
    @BindView(R.id.goods_tv_synthesize)
    RadioButton goodsTvSynthesize;
    /**
     * Root layout used as the anchor when the search and rule popups are shown.
     */
    @BindView(R.id.activity_goods_list)
    RelativeLayout titlebar;
    /**
     * Holds the current keyword; for type -1 and 0, refresh and load-more read the keyword back
     * from this text, trimmed.
     */
    @BindView(R.id.searchTV_head)
    TextView searchHead;

    /**
     * Empty placeholder attached to whichever recycler last failed or was set up.
     */
    @BindView(R.id.emptyView)
    RelativeLayout emptyview;

    /**
     * When true, the next successful reply clears the list before adding; when false the reply is
     * appended, and a failed request steps pageNum back.
     */
    private boolean isRefresh = true;
    /**
     * Read from the "type" extra with default 0; it picks the visible bar, the request used on
     * refresh and load-more, and whether rows show the store name.
     */
    private int type = 0;
    private int isNew = 0;// 0为综合，1、2为按时间排序
    /**
     * isCount and isPrice, with isNew, are the sort bar's state; a click sets its own flag from 0
     * or 2 to 1, or from 1 to 2, and zeroes the other two.
     */
    private int isCount = 0;
    private int isPrice = 0;
    boolean isReSearch = false;
    /**
     * While true, refresh, load-more, search and Select all call requestBusiness instead of a
     * product request.
     */
    private boolean businessIng = false;//是否搜索的时候是商家


    /**
     * Filter values sent by the eight-argument request; they change only through Select, starting
     * at 0 with isExpress at 2.
     */
    private float priceMin = 0;
    private float priceMax = 0;
    private int brandId = 0;
    private int isExpress = 2;
    /**
     * Price order for the filter bar: 1 after the first price click, 2 after the next, and back to
     * 0 when another filter-bar option is picked.
     */
    private int isByPrice = 0;
    private int isHave = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }


    /**
     * Launches with title, keyword, category id and the two flags; no "type" extra is set, so
     * initView falls back to type 0 and shows the filter bar.
     */
    public static void startToMe(Context context, String title, String key, String typeID, boolean isRecommend, boolean isHot) {
        context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("title", title)
                .putExtra("Keyword", key)
                .putExtra("isRecommend", isRecommend)
                .putExtra("isHot", isHot)
                .putExtra("typeID", typeID));

    }

    /**
     * Same extras as above plus "type", which selects the bar and the request used on refresh.
     */
    public static void startToMe(Context context, String title, String key, String typeID, boolean isRecommend, boolean isHot,int type) {
        context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("title", title)
                .putExtra("Keyword", key)
                .putExtra("isRecommend", isRecommend)
                .putExtra("isHot", isHot)
                .putExtra("typeID", typeID)
        .putExtra("type",type));

    }

    /**
     * Launches with both isRecommend and isHot false and no type, so the filtered request sends
     * neither IsHot nor IsRecommend.
     */
    public static void startToMe(Context context, String title, String key, String typeID) {


        context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("title", title)
                .putExtra("Keyword", key)
                .putExtra("isRecommend", false)
                .putExtra("isHot", false)
                .putExtra("typeID", typeID));


    }

    /**
     * Built in initRulePop with the launch keyword and category; the chosen filters come back
     * through Select.
     */
    private RulePopupWindow rulePopupWindow;
    /**
     * Category id sent as TypeID by both product requests; set to "0" when the extra is missing or
     * empty.
     */
    private String typeID;
    /**
     * Current keyword, "" when none was passed; each search replaces it.
     */
    private String key;
    /**
     * isHot and isRecommend add IsHot=1 and IsRecommend=1 only to the eight-argument request, and
     * only when true.
     */
    private boolean isHot;
    private boolean isRecommend;
    /**
     * Sent as BusinessID; the self button sets it to 1, the price and synthesize buttons reset it
     * to 0, and Select may replace it.
     */
    private int storeId;

    /**
     * Extras are read first because initProduct's row binding and the first request use type, key
     * and typeID; initProduct runs before the first request so the adapter exists when its success
     * handler notifies it.
     */
    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        storeId = getIntent().getIntExtra("storeId", 0);
        type = getIntent().getIntExtra("type", 0);
        // Any type value other than -1, 0 or 1 leaves both bars as the layout defines them.
        switch (type) {
            case -1:
                goodsRgSortmenu.setVisibility(View.GONE);
                allTvSortmenu.setVisibility(View.GONE);
                break;
            case 0:
                goodsRgSortmenu.setVisibility(View.VISIBLE);
                allTvSortmenu.setVisibility(View.GONE);
                break;
            case 1:
                goodsRgSortmenu.setVisibility(View.GONE);
                allTvSortmenu.setVisibility(View.VISIBLE);
                break;

        }
        // With no title the title view is hidden even though fallback text is set; the search
        // header is shown either way.
        if (null != title && !title.equals("")) {
            mTvTitle.setText(title);
            searchHead.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText("商品列表");
            mTvTitle.setVisibility(View.GONE);
            searchHead.setVisibility(View.VISIBLE);
        }

        key = getIntent().getStringExtra("Keyword");
        // The header text is set only for a non-empty keyword, and a null keyword becomes "" so it
        // can be put into the request map as Keyword.
        if (null != key && !key.equals("")) {
            searchHead.setText(key);
        } else {
            key = "";
        }
        typeID = getIntent().getStringExtra("typeID");
        if (typeID == null || typeID.equals("")) {
            typeID = "0";
        }
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        isHot = getIntent().getBooleanExtra("isHot", false);
        initProduct();
        // Refresh goes back to page 1, marks isRefresh so the reply replaces the list, and
        // re-enables load-more before re-sending the request that matches the current mode.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                refreshlayout.setEnableLoadMore(true);
                if (businessIng) {
                    requestBusiness(key);
                } else {
                    switch (type) {
                        case -1:
                        case 0:
                            // Types -1 and 0 both re-send the filtered request with the stored
                            // filter values and the header text as the keyword.
                            requestData(searchHead.getText().toString().trim(), storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                            break;
                        case 1:
                            requestData(isNew, isCount, isPrice);
                            break;
                    }
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends it; the page counter is rolled back
                // if the request fails.
                pageNum++;
                // False here makes the success handler append the page and lets a failure roll
                // pageNum back.
                isRefresh = false;
                if (businessIng) {
                    requestBusiness(key);
                } else {
                    switch (type) {
                        case -1:
                        case 0:
                            requestData(searchHead.getText().toString().trim(), storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                            break;
                        case 1:
                            requestData(isNew, isCount, isPrice);
                            break;
                    }
                }
            }
        });
        //请求数据
        requestData(key, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
        // The popups and the business adapter are built after the first product request is sent;
        // the business adapter is first needed when the store button calls requestBusiness.
        initSearchPop();
        initRulePop();
        // Filter choices in the rule popup are delivered to Select in this activity.
        rulePopupWindow.setSelectListener(this);
        initBusinessAdapter();
        // The business recycler already received this empty view in initBusinessAdapter.
        goodsListRecycler.setEmptyView(emptyview);

    }


    /**
     * 请求搜索商家列表
     */
    private void requestBusiness(String businessKey) {
        // Sends the keyword with the inherited pageNum and pageSize to the business list service;
        // every callback dismisses the progress dialog shown here.
        dialogShow();
        NewNetRequest<BusinessModel> newNetRequest = new NewNetRequest<BusinessModel>();
        Map<String, Object> businessMap = new HashMap<>();
        businessMap.put("Keyword", businessKey);
        businessMap.put("pagenum", pageNum);
        businessMap.put("pagesize", pageSize);
        newNetRequest.queryList(NEWURLAPI.BUSINESSLIST, BusinessModel.class, businessMap, new NewNetRequest.OnQueryListListener<BusinessModel>() {
            @Override
            public void login(String message) {
                dialogDismiss();
                // On a failed load-more the page goes back one so the next load-more asks for the
                // same page again, e.g. a failed page 3 leaves pageNum at 2 and the next attempt
                // requests 3. This happens before the isDestroy check, so it runs even after the
                // activity is destroyed.
                if (!isRefresh && pageNum > 1) pageNum--;
                if (isDestroy) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                if (!isRefresh && pageNum > 1) pageNum--;
                if (isDestroy) return;
                // Attaching the empty view here lets an empty business list show the placeholder
                // after a failure.
                businessRecycler.setEmptyView(emptyview);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void success(List<BusinessModel> list) {
                dialogDismiss();
                if (isDestroy) return;
                // A refresh drops the old businesses first. A page shorter than pageSize,
                // including an empty one, ends load-more, e.g. with pageSize 10 a reply of 4 sets
                // no more data.
                if (isRefresh) {
                    businessList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                businessList.addAll(list);
                businessListAdapter.notifyDataSetChanged();
            }
        });
        // The recyclers are switched as soon as the request is queued, not when the reply arrives.
        goodsListRecycler.setVisibility(View.GONE);
        businessRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化搜索商家的adapter
     */
    private void initBusinessAdapter() {
        // Binds one business row: name, fan count, logo, a five-star rating and a nested grid of
        // that business's products.
        businessListAdapter = new CommonAdapter<BusinessModel>(this, R.layout.recycler_bussiness_item, businessList) {
            @Override
            protected void convert(ViewHolder holder, final BusinessModel businessModel, int position) {
                holder.setText(R.id.item_store_name, businessModel._businessname);
                holder.setText(R.id.item_tv_fans, businessModel._fans);
                TextView goStore = ((TextView) holder.getView(R.id.item_tv_go));
                // A new listener is set on every bind, capturing this row's model, so a recycled
                // view opens the store it now shows.
                goStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(GoodsListActivity.this, StoreActivity.class)
                                .putExtra("StoreID", businessModel._businessid)
                                .putExtra("businessName", businessModel._businessname));
                    }
                });
                CircleImageView logoImg = (CircleImageView) holder.getView(R.id.item_img_storelogo);
                ImageView star1 = (ImageView) holder.getView(R.id.store_img_star1);
                ImageView star2 = (ImageView) holder.getView(R.id.store_img_star2);
                ImageView star3 = (ImageView) holder.getView(R.id.store_img_star3);
                ImageView star4 = (ImageView) holder.getView(R.id.store_img_star4);
                ImageView star5 = (ImageView) holder.getView(R.id.store_img_star5);
                GlideImageLoader.getInstance().displayImage(GoodsListActivity.this, businessModel._logpic, logoImg, false, 3);
                // The rating is scaled by 20, so each full 20 points sets one star to dengji2 and
                // a remainder of 10 to 19 sets the next star to dengji3. For example, _evaluate
                // 3.6 gives 72: stars one to three get dengji2, star four gets dengji3 and star
                // five stays dengji1.
                float score = businessModel._evaluate * 20;
                // Every star starts empty, so a recycled row keeps no star of its last business;
                // below 10 all five stay empty.
                for (ImageView star : new ImageView[]{star1, star2, star3, star4, star5}) {
                    star.setImageResource(R.mipmap.dengji1);
                }
                if (score >= 10 && score < 20) {
                    star1.setImageResource(R.mipmap.dengji3);
                } else if (score >= 20 && score < 30) {
                    star1.setImageResource(R.mipmap.dengji2);
                } else if (score >= 30 && score < 40) {
                    star1.setImageResource(R.mipmap.dengji2);
                    star2.setImageResource(R.mipmap.dengji3);
                } else if (score >= 40 && score < 50) {
                    star1.setImageResource(R.mipmap.dengji2);
                    star2.setImageResource(R.mipmap.dengji2);
                } else if (score >= 50 && score < 60) {
                    star1.setImageResource(R.mipmap.dengji2);
                    star2.setImageResource(R.mipmap.dengji2);
                    star3.setImageResource(R.mipmap.dengji3);
                } else if (score >= 60 && score < 70) {
                    star1.setImageResource(R.mipmap.dengji2);
                    star2.setImageResource(R.mipmap.dengji2);
                    star3.setImageResource(R.mipmap.dengji2);
                } else if (score >= 70 && score < 80) {
                    star1.setImageResource(R.mipmap.dengji2);
                    star2.setImageResource(R.mipmap.dengji2);
                    star3.setImageResource(R.mipmap.dengji2);
                    star4.setImageResource(R.mipmap.dengji3);
                } else if (score >= 80 && score < 90) {
                    star1.setImageResource(R.mipmap.dengji2);
                    star2.setImageResource(R.mipmap.dengji2);
                    star3.setImageResource(R.mipmap.dengji2);
                    star4.setImageResource(R.mipmap.dengji2);
                } else if (score >= 90 && score < 100) {
                    star1.setImageResource(R.mipmap.dengji2);
                    star2.setImageResource(R.mipmap.dengji2);
                    star3.setImageResource(R.mipmap.dengji2);
                    star4.setImageResource(R.mipmap.dengji2);
                    star5.setImageResource(R.mipmap.dengji3);
                } else if (score >= 100) {
                    star1.setImageResource(R.mipmap.dengji2);
                    star2.setImageResource(R.mipmap.dengji2);
                    star3.setImageResource(R.mipmap.dengji2);
                    star4.setImageResource(R.mipmap.dengji2);
                    star5.setImageResource(R.mipmap.dengji2);
                }
                RecyclerView goodsRecycler = (RecyclerView) holder.getView(R.id.goods_business_recycler);
                // A new adapter over this business's _productlist is made on every bind. Each
                // thumbnail is a square two-eighths of the screen width, e.g. 270 px on a 1080 px
                // screen.
                CommonAdapter<ProductList> adapter = new CommonAdapter<ProductList>(GoodsListActivity.this, R.layout.recycler_product_item, businessModel._productlist) {
                    @Override
                    protected void convert(ViewHolder holder, ProductList productList, int position) {
                        ImageView productImg = (ImageView) holder.getView(R.id.item_img_product);
                        productImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(GoodsListActivity.this) * 2 / 8;
                        productImg.getLayoutParams().width = LD_SystemUtils.getScreenWidth(GoodsListActivity.this) * 2 / 8;
                        GlideImageLoader.getInstance().displayRoundImage(GoodsListActivity.this, productList._picpath, 6, productImg);
                    }
                };
                goodsRecycler.setAdapter(adapter);
                // The layout manager is replaced on every bind, while the spacing decoration is
                // added only once per recycler. Decorations accumulate on a RecyclerView, so
                // adding one on each rebind would stack the spacing.
                goodsRecycler.setLayoutManager(new GridLayoutManager(GoodsListActivity.this, 3));
                if (goodsRecycler.getItemDecorationCount() == 0) {
                    goodsRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 4, false));
                }
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The position indexes the captured business's own product list, not the
                        // activity's product list.
                        startActivity(new Intent(GoodsListActivity.this, ProductDetailActivity.class)
                                .putExtra("productId", businessModel._productlist.get(position)._productid));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });


            }
        };
        businessRecycler.setEmptyView(emptyview);
        // Businesses are shown in a vertical list, separated by a divider of px24 thickness in the
        // gray background color.
        businessRecycler.setAdapter(businessListAdapter);
        businessRecycler.setLayoutManager(new LinearLayoutManager(this));
        businessRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.px24),
                R.color.gray_background));


    }


    private void initRulePop() {
        // The popup gets the launch keyword and category; later searches update its keyword
        // through changeKey only for type 0.
        rulePopupWindow = new RulePopupWindow(this, key, typeID);

    }

    /**
     * 初始化弹窗
     */
    private void initSearchPop() {
        // A search resets paging and the no-more-data state, stores the keyword in key and in the
        // header, and re-sends the request for the current mode. The list is not cleared here; the
        // refresh flag makes the next success replace it.
        searchPopupWindow = new SearchPopupWindow(this);
        searchPopupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String keyword) {
                isRefresh = true;
                searchHead.setText(keyword);
                isReSearch = true;
                pageNum = 1;
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
                key = keyword;
                if (businessIng) {
                    requestBusiness(key);
                } else {
                    // Type -1 matches neither case, so a search in that mode sends no product
                    // request.
                    switch (type) {
                        case 0:
                            requestData(keyword, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                            rulePopupWindow.changeKey(key);
                            break;
                        case 1:
                            requestData(isNew, isCount, isByPrice);
                            break;
                    }
                }


            }
        });
    }


    /**
     * 初始化商品列表的适配器
     */
    private void initProduct() {
        // Binds one product cell. Every optional badge and label is explicitly shown or hidden so
        // recycled views do not keep another product's state.
        adapter = new CommonAdapter<ProductList>(this, R.layout.item_home_hot_newgoods, list) {
            @Override
            protected void convert(ViewHolder holder, ProductList productList, int position) {
                ImageView momentImg = (ImageView) holder.getView(R.id.item_moment_img);
                ImageView newImg = (ImageView) holder.getView(R.id.item_new_img);
                ImageView tabImg1 = (ImageView) holder.getView(R.id.good_tabs);
                ImageView tabImg2 = (ImageView) holder.getView(R.id.good_tabs1);
                // Only the first two activity tags are drawn, one per badge view; any further tags
                // are not shown.
                if (!productList._activitytags.isEmpty()) {
                    tabImg1.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(GoodsListActivity.this, productList._activitytags.get(0)._picpath, tabImg1, false, -1);
                    if (productList._activitytags.size() >= 2) {
                        tabImg2.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(GoodsListActivity.this, productList._activitytags.get(1)._picpath, tabImg2, false, -1);
                    } else {
                        tabImg2.setVisibility(View.GONE);
                    }
                } else {
                    tabImg1.setVisibility(View.GONE);
                    tabImg2.setVisibility(View.GONE);
                }
                ImageView killImg = (ImageView) holder.getView(R.id.item_kill_img);
                // _isseckill equal to 1 shows the kill badge and _newcustomer equal to 1 shows the
                // new badge; any other value hides them.
                if (productList._isseckill == 1) {
                    killImg.setVisibility(View.VISIBLE);
                } else {
                    killImg.setVisibility(View.GONE);
                }
                if (productList._newcustomer == 1) {
                    newImg.setVisibility(View.VISIBLE);
                } else {
                    newImg.setVisibility(View.GONE);
                }
                TextView islldrTv = (TextView) holder.getView(R.id.item_tv_islldr);
                TextView storenameTv = (TextView) holder.getView(R.id.item_tv_storename);
                TextView oldMoneyTv = (TextView) holder.getView(R.id.item_moment_old_money);
                // When _oprice is 0 the old price view is cleared, so a recycled holder does not
                // keep an earlier item's struck-through text.
                if (productList._oprice != 0) {
                    oldMoneyTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldMoneyTv.getPaint().setAntiAlias(true);//抗锯齿
                    oldMoneyTv.setText("￥" + SomeUtil.killzero(productList._oprice));
                } else {
                    oldMoneyTv.setText("");
                }

                // Type 0 shows the store name and shows the islldr label only when _businessid is
                // 1. Type 1 hides both, and type -1 leaves them as they were last bound.
                switch (type) {
                    case 0:
                        storenameTv.setText(productList._businessname);
                        storenameTv.setVisibility(View.VISIBLE);
                        if (productList._businessid == 1) {
                            islldrTv.setVisibility(View.VISIBLE);
                        } else {
                            islldrTv.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        storenameTv.setVisibility(View.GONE);
                        islldrTv.setVisibility(View.GONE);
                        break;
                }
                // The image side is half the screen width minus one twenty-second of it, using
                // integer division, e.g. on a 1080 px screen 540 − 49 = 491 px.
                momentImg.getLayoutParams().height = (LD_SystemUtils.getScreenWidth(GoodsListActivity.this)) / 2 - (LD_SystemUtils.getScreenWidth(GoodsListActivity.this) / 22);
                momentImg.getLayoutParams().width = (LD_SystemUtils.getScreenWidth(GoodsListActivity.this)) / 2 - (LD_SystemUtils.getScreenWidth(GoodsListActivity.this) / 22);
                GlideImageLoader.getInstance().displayRoundImage1(GoodsListActivity.this, productList._picpath, 6, momentImg, true, true, false, false);
                String goodsName = productList._vicename;
                String tempGoodsName = "";
                // Names longer than 30 characters are cut to their first 30 with no ellipsis.
                if (goodsName.length() > 30) {
                    tempGoodsName = goodsName.substring(0, 30);
                } else {
                    tempGoodsName = goodsName;

                }
                holder.setText(R.id.item_moment_name, tempGoodsName);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(productList._price));
                // The price and sales count are formatted with SomeUtil, and the sales text
                // carries a label prefix.
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(productList._showcount));
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(GoodsListActivity.this, ProductDetailActivity.class);
                // The position indexes the activity's shared list, which both product requests
                // fill.
                intent.putExtra("productId", list.get(position)._productid);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        goodsListRecycler.setAdapter(adapter);
        goodsListRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid has two columns with MomentGridItemDecoration(16, 2) spacing.
        goodsListRecycler.addItemDecoration(new MomentGridItemDecoration(16, 2));
    }

    /**
     * 请求所有商品
     */
    private void requestData(String keyword, int storeId, int brandId, int isExpress, int isByPrice, float priceMin, float priceMax, int isHave) {
        // The parameters shadow the fields of the same names, so the map uses the arguments, while
        // typeID, isHot and isRecommend come from fields. CustomerID is 0 when there is no
        // logged-in user, and paging uses the inherited pageNum and pageSize.
        dialogShow();
        NewNetRequest<ProductList> newNetRequest = new NewNetRequest<ProductList>();
        Map map = new HashMap();
        map.put("Keyword", keyword);
        map.put("TypeID", typeID);
        map.put("BusinessID", storeId);
        map.put("BrandID", brandId);
        map.put("IsExpress", isExpress);
        map.put("OrderByPrice", isByPrice);
        map.put("IsStock", isHave);
        map.put("PriceMin", priceMin);
        map.put("PriceMax", priceMax);
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        if (isHot) {
            map.put("IsHot", 1);
        }
        if (isRecommend) {
            map.put("IsRecommend", 1);
        }

        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        newNetRequest.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                // The same rollback as in requestBusiness: only a failed load-more past page 1
                // steps pageNum back.
                if (!isRefresh && pageNum > 1) pageNum--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                // Re-attaching the empty view lets the placeholder show if the grid is empty after
                // a failure.
                goodsListRecycler.setEmptyView(emptyview);
                if (!isRefresh && pageNum > 1) pageNum--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void success(List<ProductList> list) {
                dialogDismiss();
                if (isDestroy) return;
                // Refresh replaces the list and load-more appends to it; a reply shorter than
                // pageSize switches load-more to no more data.
                if (isRefresh) {
                    GoodsListActivity.this.list.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                GoodsListActivity.this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        // The product recycler is shown as soon as the request is queued, hiding the business list
        // from the store button.
        businessRecycler.setVisibility(View.GONE);
        goodsListRecycler.setVisibility(View.VISIBLE);
    }


    /**
     * 请求商品列表的数据，带排序
     */
    private void requestData(int isNew, int isCount, int isPrice) {

        // The sort request sends keyword, category, paging, storeId and the customer id with
        // IsNew, OrderByCount and OrderByPrice, and fixes IsExpress at 2. It sends no brand,
        // stock, price range, IsHot or IsRecommend. Callers pass the sort fields or literal zeros.
        NewNetRequest<ProductList> newNetRequest = new NewNetRequest<ProductList>();
        Map map = new HashMap();
        map.put("Keyword", key);
        map.put("TypeID", typeID);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("BusinessID", storeId);
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        map.put("IsNew", isNew);
        map.put("OrderByCount", isCount);
        map.put("OrderByPrice", isPrice);
        map.put("IsExpress", 2);
        dialogShow();
        newNetRequest.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                // Only a failed load-more past page 1 rolls pageNum back; a failed refresh keeps
                // page 1.
                if (!isRefresh && pageNum > 1) pageNum--;
                if (isDestroy) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                if (!isRefresh && pageNum > 1) pageNum--;
                if (isDestroy) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void success(List<ProductList> list) {
                if (isDestroy) return;
                dialogDismiss();
                // Same merge rule as the filtered request: refresh clears the list, load-more
                // appends, and a short page ends load-more.
                if (isRefresh) {
                    GoodsListActivity.this.list.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                GoodsListActivity.this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }

        });

    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();

    }

    @OnClick(R.id.searchTV_head)
    public void onViewClicked() {
        // Opens the search popup over the root layout at the top-left corner; its listener
        // performs the actual search.
        searchPopupWindow.showAtLocation(titlebar, Gravity.NO_GRAVITY, 0, 0);
        isReSearch = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.all_tv_Price, R.id.all_tv_sales, R.id.all_tv_time, R.id.all_tv_synthesize, R.id.goods_tv_Price, R.id.goods_tv_select, R.id.goods_tv_self, R.id.goods_tv_store, R.id.goods_tv_synthesize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sales sort: the flag goes from 0 or 2 to 1, and from 1 to 2, so repeated clicks
            // alternate 1, 2, 1. The other sort flags are zeroed, the price arrow is reset, and
            // the list is emptied before the page-1 request.
            case R.id.all_tv_sales:
                allTvSales.setChecked(true);
                allTvPrice.setChecked(false);
                allTvSynthesize.setChecked(false);
                allTvTime.setChecked(false);
                pageNum = 1;
                restore(allTvPrice);
                list.clear();
                adapter.notifyDataSetChanged();
                if (isCount == 0 || isCount == 2) {
                    isCount = 1;
                } else {
                    isCount = 2;
                }
                isNew = 0;
                isPrice = 0;
                requestData(isNew, isCount, isPrice);
                break;
            // Price sort alternates isPrice between 1 with the up arrow and 2 with the down arrow,
            // and zeroes the time and sales flags.
            case R.id.all_tv_Price:
                allTvSynthesize.setChecked(false);
                allTvSales.setChecked(false);
                allTvTime.setChecked(false);
                pageNum = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                if (isPrice == 0 || isPrice == 2) {
                    isPrice = 1;
                    Drawable drawable = getResources().getDrawable(R.mipmap.up);
                    allTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    isPrice = 2;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down);
                    allTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                isCount = 0;
                isNew = 0;
                requestData(isNew, isCount, isPrice);

                break;
            // Time sort alternates isNew between 1 and 2, using the same rule as sales.
            case R.id.all_tv_time:
                allTvTime.setChecked(true);
                allTvPrice.setChecked(false);
                allTvSynthesize.setChecked(false);
                allTvSales.setChecked(false);
                pageNum = 1;
                restore(allTvPrice);
                list.clear();
                adapter.notifyDataSetChanged();
                if (isNew == 0 || isNew == 2) {
                    isNew = 1;
                } else {
                    isNew = 2;
                }
                isCount = 0;
                isPrice = 0;
                requestData(isNew, isCount, isPrice);
                break;
            // Sends all-zero sort values without changing the fields, so a later sales, time or
            // price click toggles from the value it last held, e.g. isCount 1 followed by this
            // button and then sales gives isCount 2.
            case R.id.all_tv_synthesize:
                allTvSynthesize.setChecked(true);
                allTvPrice.setChecked(false);
                allTvSales.setChecked(false);
                allTvTime.setChecked(false);
                pageNum = 1;
                restore(allTvPrice);
                list.clear();
                adapter.notifyDataSetChanged();
                requestData(0, 0, 0);
                break;
            // Filter-bar price order alternates isByPrice between 1 and 2 with matching arrows,
            // clears storeId to 0 and returns from business mode to products.
            case R.id.goods_tv_Price:
                pageNum = 1;
                goodsTvSynthesize.setChecked(false);
                goodsTvStore.setChecked(false);
                goodsTvSelf.setChecked(false);
                list.clear();
                adapter.notifyDataSetChanged();
                if (isByPrice == 0 || isByPrice == 2) {
                    isByPrice = 1;
                    Drawable drawable = getResources().getDrawable(R.mipmap.up);
                    goodsTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    isByPrice = 2;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down);
                    goodsTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                storeId = 0;
                businessIng = false;
                requestData(key, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                break;
            case R.id.goods_tv_select:
                // Opens the rule popup at the top right; the chosen filters arrive in Select.
                rulePopupWindow.showAtLocation(titlebar, Gravity.TOP | Gravity.RIGHT, 0, 0);
                break;
            // Self narrows the products to business id 1, the same id for which rows show the
            // islldr label, and clears the price order.
            case R.id.goods_tv_self:
                pageNum = 1;
                goodsTvPrice.setChecked(false);
                goodsTvSynthesize.setChecked(false);
                goodsTvStore.setChecked(false);
                restore(goodsTvPrice);
                isByPrice = 0;
                storeId = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                requestData(key, storeId, brandId, isExpress, isByPrice, priceMin, priceMax, isHave);
                businessIng = false;
                break;
            // Switches to business search from page 1; the product list is not cleared, only
            // hidden by requestBusiness.
            case R.id.goods_tv_store:
                pageNum = 1;
                goodsTvSelf.setChecked(false);
                goodsTvPrice.setChecked(false);
                goodsTvSynthesize.setChecked(false);
                restore(goodsTvPrice);
                isByPrice = 0;
                businessIng = true;
                isRefresh = true;
                requestBusiness(key);
                break;
            // Clears the price order and store filter and sends 0 for price order, keeping brand,
            // delivery, price range and stock filters.
            case R.id.goods_tv_synthesize:
                pageNum = 1;
                goodsTvPrice.setChecked(false);
                goodsTvStore.setChecked(false);
                goodsTvSelf.setChecked(false);
                restore(goodsTvPrice);
                list.clear();
                adapter.notifyDataSetChanged();
                isByPrice = 0;
                storeId = 0;
                requestData(key, storeId, brandId, isExpress, 0, priceMin, priceMax, isHave);
                businessIng = false;
                break;


        }


    }

    //恢复默认
    private void restore(TextView view) {
        // Puts the neutral sort icon back on a sort button when another option takes over.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_store_sort);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 0 marks the filter button as having active filters, with the icon_isrule icon and blue text;
     * 1 restores icon_norule with the normal text color.
     */
    private void ruleStyle(int style) {
        switch (style) {
            case 0:
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_isrule);
                goodsTvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                goodsTvSelect.setTextColor(getResources().getColor(R.color.colorTabBlue));
                break;
            case 1:
                Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_norule);
                goodsTvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                goodsTvSelect.setTextColor(getResources().getColor(R.color.word_color0));
                break;
        }


    }

    /**
     * Applies the rule popup's choice. The filter button's look follows isClick, and paging
     * restarts at page 1 as a refresh. In business mode the business search is simply repeated
     * without the filters. Otherwise the products are re-requested only when some filter value
     * differs from the stored one, keeping the current price order. When the self button has set
     * storeId to 1, the popup's storeId is not applied.
     */
    @Override
    public void Select(int storeId, int isHave, int isFreeDelivery, float priceMin, float priceMax, boolean isClick, int brandId) {
        LogUtil.d("Select", "Select: ");
        ruleStyle(isClick ? 0 : 1);
        pageNum = 1;
        // The filtered reply replaces the list, also after a load-more.
        isRefresh = true;
        if (businessIng) {
            requestBusiness(key);
        } else {
            // Example: changing priceMin from 0 to 50 with everything else equal stores all
            // values, empties the list and requests page 1; choosing the same values again sends
            // nothing and keeps the list.
            if (this.storeId != storeId || this.isHave != isHave || this.isExpress != isFreeDelivery || this.priceMin != priceMin || this.priceMax != priceMax || this.brandId != brandId) {
                this.brandId = brandId;
                this.isExpress = isFreeDelivery;
                if (this.storeId != 1) {
                    this.storeId = storeId;
                }
                this.priceMax = priceMax;
                this.priceMin = priceMin;
                this.isHave = isHave;
                list.clear();
                adapter.notifyDataSetChanged();
                requestData(key, this.storeId, this.brandId, this.isExpress, isByPrice, this.priceMin, this.priceMax, this.isHave);
            }
        }


    }
}
