/*
 * Shows a two-level category browser: a horizontal strip of top-level types, a vertical list of
 * the selected type's subtypes, and a paged goods list for the selected pair with sort buttons and
 * pull-to-refresh. initView builds the three adapters over shared lists, then requestData loads
 * the category tree, selects the first type and subtype, and asks for the first goods page. A tap
 * on a type, subtype or sort button clears goodsList, resets pageNum to 1 and requests again,
 * while refresh and load-more reuse mParentTypePosition and mChildTypePsition. Each goods request
 * carries a sequence number so that only the newest reply is applied. A search popup opens
 * GoodsListActivity with the typed keyword.
 */
package com.briterel.heshanghui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.LinearLayoutItemDecoration;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.model.ProductTypeBList;
import com.briterel.heshanghui.model.ProductTypeList;
import com.briterel.heshanghui.model.ProductTypeModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.util.LogUtil;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 分类
 */
public class CategoryFragment3 extends BaseFragment {

    private static final String TAG = "CategoryFragment3";

    @BindView(R.id.classification_adv)
    ImageView classificationAdv;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.complex_tv_sort)
    RadioButton complexTvSort;
    @BindView(R.id.sales_tv_sort)
    RadioButton salesTvSort;
    @BindView(R.id.price_tv_sort)
    RadioButton priceTvSort;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.primary_classification_recycler)
    RecyclerView primaryClassificationRecycler;
    @BindView(R.id.secondary_classification_recycler)
    RecyclerView secondaryClassificationRecycler;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.success_view)
    LinearLayout successView;

    /**
     * Rows shown by goodsAdapter, which holds this same list instance, so every change needs a
     * notify call. Success callbacks append to it; a refresh or any type, subtype or sort change
     * clears it.
     */
    List<ProductList> goodsList = new ArrayList<>();
    /**
     * Subtypes of the selected top-level type, shared with childAdapter; changeChildData swaps its
     * contents when the type changes.
     */
    List<ProductTypeModel> childList = new ArrayList<>();

    CommonAdapter<ProductList> goodsAdapter;
    SxCommonAdapter<ProductTypeModel> childAdapter;
    SxCommonAdapter<ProductTypeList> primaryAdapter;
    /**
     * Whole category tree from requestData, shared with primaryAdapter; each entry holds a
     * ProductType and its List of subtypes.
     */
    List<ProductTypeList> list = new ArrayList<>();
    private Drawable drawableUp;
    private Drawable drawableDown;
    private Drawable drawableNormal;
    /**
     * Index into list of the selected type; it starts at 0 to match the first type that
     * requestData selects.
     */
    private int mParentTypePosition = 0;
    /**
     * Index into the selected type's List of the chosen subtype; it is reset to 0 whenever the
     * type changes.
     */
    private int mChildTypePsition = 0;
    /**
     * When true, the next successful goods reply replaces goodsList instead of appending; only the
     * refresh listener sets it true.
     */
    private boolean isRefresh = false;
    /**
     * Sort codes sent as OrderByCount and OrderByPrice: 0 means unsorted, and repeated taps switch
     * between 1 and 2; each sort case sets the other code back to 0.
     */
    private int isByCount = 0;
    private int isByPrice = 0;
    /**
     * Counter bumped by every goods request so that late replies from older requests can be
     * recognised.
     */
    private int goodsRequestSeq = 0;
    SearchPopupWindow popupWindow;

    @Override
    protected void initView() {
        mTvTitle.setText("分类");
        mTvTitle.setVisibility(View.GONE);
        mImgBack.setVisibility(View.GONE);
        search_head.setVisibility(View.VISIBLE);

        search_head.setHintTextColor(getResources().getColor(R.color.colorWhite));
        search_head.setTextColor(getResources().getColor(R.color.colorWhite));
        search_head.setBackground(getResources().getDrawable(R.drawable.shape_coners_lightwhite));
        search_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null)
                    popupWindow.showAtLocation(mTvTitle, Gravity.NO_GRAVITY, 0, 0);
            }
        });

        drawableUp = getResources().getDrawable(R.mipmap.up);
        drawableDown = getResources().getDrawable(R.mipmap.down);
        drawableNormal = getResources().getDrawable(R.mipmap.icon_store_sort);
        // The adapters must exist before requestData, because its success callback notifies
        // primaryAdapter and childAdapter and fills goodsList through goodsAdapter.
        initPrimaryTypes();
        initChildTypes();
        initChildProduct();
        initSearch();
        requestData();
        // Complex sort starts checked, matching isByCount and isByPrice both being 0.
        complexTvSort.setChecked(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads page 1 of the current type and subtype with the current sort;
                // isRefresh makes the reply replace the old rows.
                isRefresh = true;
                pageNum = 1;
                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page of the same selection and appends it.
                pageNum++;
                isRefresh = false;
                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);
            }
        });
    }

    private void initSearch() {
        // Search results open GoodsListActivity with typeID "0", the keyword and type 1, instead
        // of filtering this fragment's list.
        popupWindow = new SearchPopupWindow(getActivity(), 111);
        popupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String msg) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", msg);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * 列表数据
     */
    private void requestData() {

        NewNetRequest<ProductTypeBList> productRequest = new NewNetRequest<>();
        // Requests the category tree with no parameters; the success path fills both category
        // lists and then starts the first goods request.
        productRequest.queryModel(NEWURLAPI.PRODUCTTYPE, ProductTypeBList.class, new HashMap(), new NewNetRequest.OnQueryModelListener<ProductTypeBList>() {
            @Override
            public void success(final ProductTypeBList productTypeBList) {
                if (successView.getVisibility() != View.VISIBLE) {
                    successView.setVisibility(View.VISIBLE);
                }
                // Marks the first type and its first subtype as selected so both adapters
                // highlight them; this needs at least one type that has at least one subtype.
                productTypeBList.ProductTypeJson.get(0).ProductType.isSelected = true;
                productTypeBList.ProductTypeJson.get(0).List.get(0).isSelected = true;
                list.addAll(productTypeBList.ProductTypeJson);
                childList.addAll(productTypeBList.ProductTypeJson.get(0).List);
                primaryAdapter.notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();
                // The advert image is loaded only when AdPic exists and has a non-empty path;
                // otherwise the view is hidden.
                if (productTypeBList.AdPic != null && !productTypeBList.AdPic._picpath.equals("")) {
                    GlideImageLoader.getInstance().displayRoundImage(getContext(), productTypeBList.AdPic._picpath, 8, classificationAdv);
                } else {
                    classificationAdv.setVisibility(View.GONE);
                }
                classificationAdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap forwards the advert's _pictype and _toid to advTo.
                        advTo(productTypeBList.AdPic._pictype, productTypeBList.AdPic._toid);
                    }
                });
                // The first goods request uses indexes 0 and 0, matching the initial
                // mParentTypePosition and mChildTypePsition.
                requestGoodsData(list.get(0).ProductType._typeid, list.get(0).List.get(0)._typeid);
            }

            @Override
            public void login(String errormsg) {
                // Login and failure only show the message, so the category lists stay empty and no
                // goods request is made.
                displayMessage(errormsg);
            }

            @Override
            public void fail(String errormsg) {
                displayMessage(errormsg);
            }
        });
    }

    /**
     * 分类商品列表
     *
     * @param parentTypeID
     * @param childTypeID
     */
    private void requestGoodsData(String parentTypeID, String childTypeID) {
        // Builds the goods query from the two type ids, the current sort codes and pageNum, plus
        // fixed filters; CustomerID is 0 when nobody is logged in.
        LogUtil.d("", "parentTypeID: " + parentTypeID + "             typeID" + childTypeID);
        NewNetRequest<ProductList> netRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ParentTypeID", parentTypeID);
        map.put("Keyword", "");
        map.put("TypeID", childTypeID);
        map.put("BrandID", 0);
        map.put("IsExpress", 2);
        map.put("OrderByPrice", isByPrice);
        map.put("OrderByCount", isByCount);
        map.put("IsStock", 0);
        map.put("CustomerID", BaseApplication.loginModel != null ? BaseApplication.loginModel.CustomerID : 0);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        // requestSeq keeps this request's number for the callback. For example, a sort tap sends
        // request 3 and a subtype tap then sends request 4; if reply 3 arrives last, 3 differs
        // from 4, so it is dropped.
        final int requestSeq = ++goodsRequestSeq;
        netRequest.queryList(NEWURLAPI.PRODUCTLIST, ProductList.class, map, new NewNetRequest.OnQueryListListener<ProductList>() {
            @Override
            public void success(List<ProductList> list) {
                // Stops the callback from touching views once the fragment is destroyed.
                if (isDestroy) return;
                // Results superseded by a newer goods request are dropped.
                if (requestSeq != goodsRequestSeq) return;
                // A refresh reply replaces the rows and closes the refresh header. Any other reply
                // closes the load-more footer and appends; the selection and sort paths have
                // already cleared goodsList.
                if (isRefresh) {
                    goodsList.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // The empty view appears only when this page and the rows already held are both
                // empty. For example, page 2 returning 0 rows keeps page 1 on screen.
                if (list.size() == 0 && goodsList.size() == 0) {
                    coordinator.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                } else {
                    emptyview.setVisibility(View.GONE);
                    coordinator.setVisibility(View.VISIBLE);
                }
                // A short page is treated as the last one. For example, with pageSize 10, a page
                // of 7 rows turns load-more off until a selection or sort change resets it.
                if (list.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                LogUtil.d("goodsList", "success: " + list.size());
                goodsList.addAll(list);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void login(String str) {
                // Login and failure replies close both indicators because the callback does not
                // track which one is running; unlike success, they skip the sequence check.
                dialogDismiss();
                displayMessage(str);
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }

            @Override
            public void fail(String errormsg) {
                dialogDismiss();
                displayMessage(errormsg);
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }
        });
    }

    private void initChildProduct() {
        // Binds each goods row: the badges, name, image, price, subtitle and optional original
        // price.
        goodsAdapter = new CommonAdapter<ProductList>(getContext(), R.layout.recycleitem_tjshop, goodsList) {
            @Override
            protected void convert(ViewHolder holder, ProductList productList, int position) {
                ImageView itemTjNewImg = (ImageView) holder.getView(R.id.item_new_img);
                ImageView itemKillImg = (ImageView) holder.getView(R.id.item_kill_img);
                // Only values 1 and 0 change the badge visibility; any other value leaves the
                // recycled view as it was.
                if (productList._isseckill == 1) {
                    //秒杀
                    itemKillImg.setVisibility(View.VISIBLE);
                } else if (productList._isseckill == 0) {
                    itemKillImg.setVisibility(View.GONE);
                }
                if (productList._newcustomer == 1) {
                    itemTjNewImg.setVisibility(View.VISIBLE);
                } else if (productList._newcustomer == 0) {
                    itemTjNewImg.setVisibility(View.GONE);
                }
                holder.setText(
                        R.id.shopcartitem_proName, productList._productname);
                ImageView imageView1 = (ImageView) holder.getView(
                        R.id.storeshopitem_proImage);
                GlideImageLoader.getInstance().
                        displayImage(getContext(), productList._picpath, imageView1, true
                                , 3);
                holder.setText(R.id.shopcartitem_proPrice, SomeUtil.killzero(productList._price));
                holder.setText(R.id.storeshop_easytitle, productList._vicename);

                TextView tv = (TextView) holder.getView(R.id.item_tj_old_money);
                // The struck-through original price is set only when _oprice is non-zero; a
                // recycled row whose new item has none is cleared.
                if (productList._oprice != 0) {
                    tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv.getPaint().setAntiAlias(true);//抗锯齿
                    tv.setText("￥" + SomeUtil.killzero(productList._oprice));
                } else {
                    tv.setText("");
                }
            }

        };
        goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores taps while the list is empty or when the holder has no adapter position
                // (-1).
                if (goodsList.size() == 0 || position == -1) {
                    return;
                }
                startActivity(new Intent(getContext(), ProductDetailActivity.class)
                        .putExtra("productId", goodsList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        goodsRecycler.setAdapter(goodsAdapter);
        // MyLinearLayoutManager is used here because goodsList is cleared and refilled while the
        // list may be laying out.
        goodsRecycler.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        goodsRecycler.addItemDecoration(new LinearLayoutItemDecoration(getActivity(), R.drawable.driver_vertical, 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category3;
    }

    /**
     * Each button restarts at page 1, sets its own sort code, resets the other code, clears the
     * rows and requests again with the current type and subtype.
     */
    @OnClick({R.id.complex_tv_sort, R.id.sales_tv_sort, R.id.price_tv_sort})
    public void onViewClicked(View view) {
        pageNum = 1;
        // Re-enables load-more in case an earlier reply hit the last page.
        smartRefresh.setNoMoreData(false);
        switch (view.getId()) {
            case R.id.complex_tv_sort:
                isByCount = 0;
                isByPrice = 0;
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                complexTvSort.setChecked(true);
                salesTvSort.setChecked(false);
                priceTvSort.setChecked(false);
                // Sort changes restart at page 1 and reset the no-more-data flag before the new
                // order is requested.
                priceTvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNormal, null);
                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);
                break;
            case R.id.sales_tv_sort:
                complexTvSort.setChecked(false);
                salesTvSort.setChecked(true);
                priceTvSort.setChecked(false);
                // Sales switches 0 or 2 to 1 and 1 to 2. For example, three taps in a row send 1,
                // then 2, then 1.
                if (isByCount == 0 || isByCount == 2) {
                    isByCount = 1;
                } else {
                    isByCount = 2;
                }
                isByPrice = 0;
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);
                break;
            case R.id.price_tv_sort:
                complexTvSort.setChecked(false);
                salesTvSort.setChecked(false);
                priceTvSort.setChecked(true);
                // Price switches the same way as sales and shows the up arrow for 1 and the down
                // arrow for 2.
                if (isByPrice == 0 || isByPrice == 2) {
                    isByPrice = 1;
                    priceTvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
                } else {
                    isByPrice = 2;
                    priceTvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);

                }
                isByCount = 0;
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(mChildTypePsition)._typeid);
                break;
        }
    }

    private void initChildTypes() {
        // The row whose isSelected is true gets a visible flag and a white background; every other
        // row is transparent with its flag hidden.
        childAdapter = new SxCommonAdapter<ProductTypeModel>(getContext(), childList, R.layout.item_secondary_classification) {
            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, ProductTypeModel productTypeModel, int position) {
                View selectFlag = holder.getView(R.id.select_flag);
                TextView titleTv = (TextView) holder.getView(R.id.secondary_classification_tv_title);
                LinearLayout contentLayout = (LinearLayout) holder.getView(R.id.secondary_content);
                ImageView childIcon = (ImageView) holder.getView(R.id.child_icon);
                // INVISIBLE keeps the icon's space, so titles stay aligned when a subtype has no
                // picture.
                if (productTypeModel._picpath == null || productTypeModel._picpath.equals("")) {
                    childIcon.setVisibility(View.INVISIBLE);
                } else {
                    childIcon.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getContext(), productTypeModel._picpath, childIcon, false, 0);
                }
                holder.setText(R.id.secondary_classification_tv_title, productTypeModel._typename);
                if (productTypeModel.isSelected) {
                    selectFlag.setVisibility(View.VISIBLE);
                    contentLayout.setBackgroundColor(Color.WHITE);
                } else {
                    selectFlag.setVisibility(View.INVISIBLE);
                    contentLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        };
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        secondaryClassificationRecycler.setLayoutManager(linearLayoutManager);

        secondaryClassificationRecycler.setAdapter(childAdapter);
        childAdapter.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int pos, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                // Tapping the subtype that is already selected does nothing.
                if (mChildTypePsition == pos) return;
                // The tap is handled only while the goods list is not computing layout and is idle
                // (scroll state 0); otherwise it is dropped, with no selection or request.
                if (!goodsRecycler.isComputingLayout() && goodsRecycler.getScrollState() == 0) {
                    LogUtil.d(TAG, System.currentTimeMillis() + "");
                    // The offset centres the tapped row. For example, with a list 600 px high and
                    // a row 100 px high, the offset is 250.
                    linearLayoutManager.scrollToPositionWithOffset(pos, (secondaryClassificationRecycler.getHeight() - holder.itemView.getHeight()) / 2);
                    for (int i = 0; i < childList.size(); i++) {
                        childList.get(i).isSelected = false;
                    }
                    childList.get(pos).isSelected = true;
                    childAdapter.notifyDataSetChanged();
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    smartRefresh.setNoMoreData(false);
                    LogUtil.d(TAG, System.currentTimeMillis() + "");
                    // The request uses pos directly because mChildTypePsition is updated only
                    // after it; later refresh and load-more calls read the field.
                    requestGoodsData(list.get(mParentTypePosition).ProductType._typeid, list.get(mParentTypePosition).List.get(pos)._typeid);
                    mChildTypePsition = pos;
                }
            }
        });
    }

    /**
     * Replaces childList with the subtypes of type pos and selects the first one; it clears and
     * notifies first so the adapter never shows the old rows against the new list.
     */
    private void changeChildData(final int pos) {
        childList.clear();
        childAdapter.notifyDataSetChanged();

        for (int i = 0; i < list.get(0).List.size(); i++) {
            list.get(0).List.get(i).isSelected = false;
        }
        try {
            list.get(0).List.get(pos).isSelected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        childList.addAll(list.get(pos).List);
        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).isSelected = false;
        }
        // This requires the new type to have at least one subtype.
        childList.get(0).isSelected = true;
        childAdapter.notifyDataSetChanged();
    }


    private void initPrimaryTypes() {
        // Binds each top-level type with a rounded icon and a title; the selected type gets the
        // highlighted drawables and white text.
        primaryAdapter = new SxCommonAdapter<ProductTypeList>(getContext(), list, R.layout.item_primary_classification) {
            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, ProductTypeList productTypeList, int position) {
                ImageView img = (ImageView) holder.getView(R.id.primary_icon);
                GlideImageLoader.getInstance().displayRoundImage(getContext(), productTypeList.ProductType._picpath, 10, img);
                TextView title = (TextView) holder.getView(R.id.primary_title);
                holder.setText(R.id.primary_title, productTypeList.ProductType._typename);
                if (productTypeList.ProductType.isSelected) {
                    img.setBackground(getResources().getDrawable(R.drawable.shape_yuanjiao_miaobian_lanse));
                    title.setBackground(getContext().getResources().getDrawable(R.drawable.shape_classification_title));
                    title.setTextColor(Color.WHITE);
                } else {
                    img.setBackground(null);
                    title.setBackgroundColor(Color.TRANSPARENT);
                    title.setTextColor(getResources().getColor(R.color.black_dark));
                }
            }
        };
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        primaryClassificationRecycler.setLayoutManager(linearLayoutManager);
        primaryClassificationRecycler.setAdapter(primaryAdapter);
        primaryAdapter.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int pos, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                // Tapping the type that is already selected does nothing.
                if (mParentTypePosition == pos) return;
                // The subtype index goes back to 0 because the new type has its own subtype list,
                // whose first entry changeChildData selects.
                mChildTypePsition = 0;

                for (int i = 0; i < list.size(); i++) {
                    list.get(i).ProductType.isSelected = false;
                }
                list.get(pos).ProductType.isSelected = true;

                primaryAdapter.notifyDataSetChanged();
                // Centres the tapped type horizontally. For example, with a strip 1080 px wide and
                // an item 200 px wide, the offset is 440.
                linearLayoutManager.scrollToPositionWithOffset(pos, (primaryClassificationRecycler.getWidth() - holder.itemView.getWidth()) / 2);
                changeChildData(pos);
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                pageNum = 1;
                smartRefresh.setNoMoreData(false);
                // Asks for the first subtype of the new type; mParentTypePosition is set only
                // after this call, for later refresh, load-more and sort requests.
                requestGoodsData(list.get(pos).ProductType._typeid, list.get(pos).List.get(0)._typeid);

                mParentTypePosition = pos;
            }
        });
    }

    /**
     * The constructors only pass through to LinearLayoutManager. onLayoutChildren catches an
     * IndexOutOfBoundsException thrown during layout and prints it instead of letting it escape,
     * which leaves that layout pass incomplete.
     */
    private class MyLinearLayoutManager extends LinearLayoutManager {

        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

}
