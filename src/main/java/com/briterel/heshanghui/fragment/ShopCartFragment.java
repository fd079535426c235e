/*
 * Shows the shopping cart as a list of stores, each with a nested list of cart lines, and below it
 * a paged two-column grid of suggested products. Selection flags live on the NewCartList and
 * CartList models, and caculatePrice, selectAll or the store checkbox handler read them back to
 * refresh the total, the selected-line count and the select-all box. Server calls go through
 * NewNetRequest. Each reply's success, login or fail callback updates the lists and the refresh
 * layout, then calls notifyDataSetChanged. Deletion, quantity changes and CartRefreshEvent or
 * CartAndCartEvent reload the cart through requestShopCard and the badge through requestCartNum.
 */
package com.briterel.heshanghui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briterel.heshanghui.activity.OrderConfirmActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartAndCartEvent;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.CartList;
import com.briterel.heshanghui.model.LikeProductModel;
import com.briterel.heshanghui.model.NewCartList;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.MathUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.briterel.heshanghui.view.ProductCouponPopupWindow;
import com.briterel.heshanghui.view.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车的fragment
 */

public class ShopCartFragment extends BaseFragment {

    /**
     * Outer list of stores; requestShopCard gives it emptyview as its empty view on every reply.
     */
    LD_EmptyRecycleView shopcartProductlist;
    TextView shopcartSelectAll;
    TextView shopcartMoney;
    TextView shopcartBuy;
    LinearLayout shopcartLlmoney;
    RelativeLayout shopcartBottomview;
    /**
     * Block that holds the suggested-product grid; it is hidden when a request fails or the user
     * is logged out.
     */
    LinearLayout shopcartLikeview;
    RecyclerView recyclerSuggestion;
    /**
     * Select-all state mirrored by the bottom checkbox; caculatePrice, selectAll and the store
     * checkbox handler each set it.
     */
    private boolean isSelectAll;
    List<LikeProductModel> likeList = new ArrayList<>();
    /**
     * True while the bottom button deletes selected lines instead of checking out.
     */
    private boolean isEdit = false;
    ProductCouponPopupWindow couponPopupWindow;
    /**
     * Index of the cart line whose minus or plus was tapped last; cartCountChange's success
     * handler reads it together with isAdd when the reply arrives.
     */
    private int selectPositon = 0;
    /**
     * Direction of the last quantity change: true for plus, false for minus.
     */
    private boolean isAdd;
    LinearLayout emptyview;
    CommonAdapter<LikeProductModel> likeadapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Holds onto the scroll view so a first-page load of suggestions can scroll it back to the
     * top.
     */
    boolean isRefresh;
    NestedScrollView shocartSuggestView;

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        if (!isEdit) {
            isEdit = true;
            mTvRight.setText("完成");
            shopcartBuy.setText("删除");
            shopcartBuy.setBackgroundColor(getResources().getColor(R.color.cartDelColor));
        } else {
            isEdit = false;
            mTvRight.setText("编辑");
            // Reuses count from the last recalculation, so the label matches the current selection
            // without walking the list again.
            shopcartBuy.setText("结算(" + count + ")");

            shopcartBuy.setBackgroundColor(getResources().getColor(R.color.colorTabBlue));
        }
    }


    /**
     * One entry per store, each with its own CartList and CouponList; the outer adapter renders
     * this list directly, so it must be changed in place (clear plus addAll) and never replaced.
     */
    List<NewCartList> newCartLists = new ArrayList<>();
    CommonAdapter<NewCartList> newAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    /**
     * Number of selected cart lines, not the sum of their quantities: two selected lines with
     * quantities 3 and 1 give 2, shown as "结算(2)".
     */
    private int count = 0;

    @Override
    protected void initView() {
        LogUtil.d("NewNetRequest", "initView");
        isEdit = false;
        mImgBack.setVisibility(View.GONE);
        mTvTitle.setText("购物车");
        requestCartNum();
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);
        likeList.clear();
        // The outer convert builds a new inner adapter for each store row it binds, and the inner
        // click handlers capture position (the store index) and i (the line index).
        newAdapter = new CommonAdapter<NewCartList>(getActivity(), R.layout.recycleritem_shopcart_store, newCartLists) {
            @Override
            protected void convert(final ViewHolder holder, final NewCartList newCartList, final int position) {

                RecyclerView recyclerView = holder.getView(R.id.shopcartitem_recyclerview);
                CommonAdapter<CartList> cartModelCommonAdapter = new CommonAdapter<CartList>(getActivity(), R.layout.recycleitem_shopcart, newCartList.CartList) {
                    @Override
                    protected void convert(ViewHolder holder1, final CartList cartModel, final int i) {
                        holder1.setText(R.id.shopcartitem_proName, cartModel._productname);
                        holder1.setText(R.id.shopcartitem_proMessage, cartModel._skuname);
                        holder1.setText(R.id.shopcartitem_proPrice, "￥" + SomeUtil.killzero(cartModel._price));
                        ImageView imageView = holder1.getView(R.id.shopcartitem_proImage);
                        GlideImageLoader.getInstance().displayImage(getContext(), cartModel._productpic, imageView, true, 3);
                        TextView select = holder1.getView(R.id.shopcartitem_proCheck);
                        if (cartModel.isSelect) {
                            select.setSelected(true);
                        } else {
                            select.setSelected(false);
                        }
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips this line, recomputes totals and select-all, and then
                                // marks the store checked only if every line in it is now
                                // selected.
                                cartModel.isSelect = !cartModel.isSelect;
                                caculatePrice();
                                boolean isSelectAll = true;
                                for (int i = 0; i < newCartList.CartList.size(); i++) {
                                    if (!newCartList.CartList.get(i).isSelect) {
                                        isSelectAll = false;
                                    }
                                }
                                newCartList.isSelect = isSelectAll;
                                newAdapter.notifyDataSetChanged();

                            }
                        });

                        ((TextView) holder1.getView(R.id.tv_delete)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the store index and the line index so the delete payload
                                // can look up the line's _cartid.
                                deleteProductInRight(position,i);
                            }
                        });

                        ((RelativeLayout) holder1.getView(R.id.rl_main)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getActivity(), ProductDetailActivity.class).putExtra("productId", cartModel._productid));
                            }
                        });

                        holder1.setText(R.id.shopcartitem_count, cartModel._qty + "");
                        holder1.getView(R.id.shopcartitem_sub).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores the line index and direction first, because the reply
                                // handler in cartCountChange uses selectPositon and isAdd rather
                                // than its own arguments.
                                selectPositon = i;
                                isAdd = false;
                                // Quantity 1 cannot go lower here; removing the line is done
                                // through swipe delete or edit mode.
                                if (cartModel._qty == 1) {
                                    displayMessage("不能再少了");
                                    return;
                                }
                                cartCountChange(cartModel._cartid, cartModel._qty - 1, position);
                            }
                        });
                        holder1.getView(R.id.shopcartitem_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectPositon = i;
                                isAdd = true;
                                cartCountChange(cartModel._cartid, cartModel._qty + 1, position);
                            }
                        });
                    }
                };
                cartModelCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // A fresh adapter and layout manager are set on every bind, so a recycled row
                // always shows the current store's lines.
                recyclerView.setAdapter(cartModelCommonAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Recycled rows keep their decorations and touch listeners, so the guard adds the
                // divider and the swipe listener only the first time a row's inner RecyclerView is
                // bound.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 1));
                    recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
                }
                TextView textView = holder.getView(R.id.shopcartitem_storeid);
                final TextView couponView = holder.getView(R.id.shopcartitem_coupon);
                // Each tap creates a new popup from this store's CouponList and anchors it at the
                // bottom of the window via the title bar.
                couponView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        couponPopupWindow = new ProductCouponPopupWindow(getActivity(), getActivity().getWindow(), newCartList.CouponList);
                        couponPopupWindow.showAtLocation(mRlTitleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
                // The coupon button shows only when the store has at least one coupon; a null list
                // counts as none.
                if (newCartList.CouponList != null && newCartList.CouponList.size() > 0) {
                    couponView.setVisibility(View.VISIBLE);
                } else {
                    couponView.setVisibility(View.GONE);
                }
                textView.setText(newCartList.Bussiness._businessname);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), StoreActivity.class).putExtra("StoreID", newCartList.Bussiness._businessid).putExtra("businessName", newCartList.Bussiness._businessname));

                    }
                });
                ImageView logoView = holder.getView(R.id.shopcartitem_storelogo);
                GlideImageLoader.getInstance().displayRoundImage(getContext(), newCartList.Bussiness._logpic, 3, logoView);
                final TextView tvSelect = holder.getView(R.id.shopcartitem_proCheck);
                if (newCartList.isSelect) {
                    tvSelect.setSelected(true);
                } else {
                    tvSelect.setSelected(false);
                }
                // Toggles the whole store. Its lines are set to match, then every store is
                // rescanned for the count and the total. Select-all here means every store flag is
                // true, not every line.
                tvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newCartList.isSelect = !newCartList.isSelect;
                        // count is zeroed before the rescan because the loop below adds to it
                        // directly.
                        count = 0;
                        tvSelect.setSelected(newCartList.isSelect);
                        for (int i = 0; i < newCartList.CartList.size(); i++) {
                            newCartList.CartList.get(i).isSelect = newCartList.isSelect;
                        }
                        boolean isSelectAll = true;
                        float money = 0;
                        for (int i = 0; i < newCartLists.size(); i++) {
                            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                                if (newCartLists.get(i).CartList.get(j).isSelect) {
                                    // Sums quantity times price for each selected line through
                                    // MathUtils, across all stores and not just this one.
                                    money = MathUtils.add(money, MathUtils.multiply(newCartLists.get(i).CartList.get(j)._qty, newCartLists.get(i).CartList.get(j)._price));
                                    count += 1;
                                }
                            }
                            if (!newCartLists.get(i).isSelect) {
                                isSelectAll = false;
                            }
                        }
                        ShopCartFragment.this.isSelectAll = isSelectAll;
                        if (!isEdit) {
                            shopcartBuy.setText("结算(" + count + ")");
                        }
                        shopcartSelectAll.setSelected(ShopCartFragment.this.isSelectAll);
                        // The total is shown with two decimals, so a sum of 24.8 reads "￥24.80".
                        shopcartMoney.setText(String.format("￥%.2f", money));
                        newAdapter.notifyDataSetChanged();
                    }
                });
            }
        };


        // FOCUS_AFTER_DESCENDANTS lets the nested lists and buttons in each row take focus and
        // clicks.
        shopcartProductlist.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        shopcartProductlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopcartProductlist.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_normal),
                R.color.gray_background));
        shopcartProductlist.setAdapter(newAdapter);

        requestShopCard();
        initLoveList();
    }


    /**
     * Builds the suggestion grid adapter, wires pull-to-refresh and load-more, and fires the first
     * page request.
     */
    private void initLoveList() {
        likeadapter = new CommonAdapter<LikeProductModel>(getContext(), R.layout.item_home_hot_goods, likeList) {
            @Override
            protected void convert(ViewHolder holder, LikeProductModel LikeProductModel, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.item_moment_img);
                ImageView item_new_img = (ImageView) holder.getView(R.id.item_new_img);
                ImageView item_kill_img = (ImageView) holder.getView(R.id.item_kill_img);

                ImageView good_tabs = (ImageView) holder.getView(R.id.good_tabs);
                ImageView good_tabs1 = (ImageView) holder.getView(R.id.good_tabs1);

                // Up to two activity tag images are shown, from the first two entries of
                // _activitytags; more than two are ignored.
                if (!LikeProductModel._activitytags.isEmpty()) {
                    good_tabs.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getContext(), LikeProductModel._activitytags.get(0)._picpath, good_tabs, false, -1);
                    if (LikeProductModel._activitytags.size() >= 2) {
                        good_tabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(getContext(), LikeProductModel._activitytags.get(1)._picpath, good_tabs1, false, -1);
                    } else {
                        good_tabs1.setVisibility(View.GONE);
                    }
                } else {
                    good_tabs.setVisibility(View.GONE);
                    good_tabs1.setVisibility(View.GONE);
                }

                if (LikeProductModel._isseckill == 1) {
                    item_kill_img.setVisibility(View.VISIBLE);
                } else {
                    item_kill_img.setVisibility(View.GONE);
                }

                if (LikeProductModel._newcustomer == 1) {
                    item_new_img.setVisibility(View.VISIBLE);
                } else {
                    item_new_img.setVisibility(View.GONE);
                }

                GlideImageLoader.getInstance().displayRoundImage(getContext(), LikeProductModel._picpath, 6, imageView);
                // Makes the image square at half the screen width minus 44 px, so a 1080 px wide
                // screen gives 496 by 496.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                TextView old_money = (TextView) holder.getView(R.id.item_moment_old_money);
                // The struck-through old price is set only when non-zero, and cleared otherwise.
                if (LikeProductModel._oprice != 0) {
                    old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    old_money.getPaint().setAntiAlias(true);//抗锯齿
                    old_money.setText("￥" + SomeUtil.killzero(LikeProductModel._oprice));
                } else {
                    old_money.setText("");
                }

                String name = LikeProductModel._vicename;
                // The name is cut to at most 30 characters before display.
                if (name.length() > 30) {
                    name = name.substring(0, 30);
                }
                holder.setText(R.id.item_moment_name, name);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(LikeProductModel._price));
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(LikeProductModel._showcount));

                TextView lldr = holder.getView(R.id.item_tv_islldr);

                TextView store_name_tv = (TextView) holder.getView(R.id.item_tv_storename);
                store_name_tv.setText(LikeProductModel._businessname);
                store_name_tv.setVisibility(View.VISIBLE);
                // The item_tv_islldr label shows only when _businessid equals 1.
                if (LikeProductModel._businessid == 1) {
                    lldr.setVisibility(View.VISIBLE);
                } else {
                    lldr.setVisibility(View.GONE);
                }
            }
        };

        likeadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(getActivity(), ProductDetailActivity.class).putExtra("productId", likeList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerSuggestion.setAdapter(likeadapter);
        recyclerSuggestion.addItemDecoration(new MomentGridItemDecoration(16, 2));
        // Vertical scrolling is turned off so the grid lays out at full height and scrolls along
        // with the surrounding NestedScrollView.
        recyclerSuggestion.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh restarts paging at 1, drops the loaded suggestions, and reloads both the
        // suggestions and the cart.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                likeList.clear();
                requestLikeProduct();
                requestShopCard();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and the reply appends to likeList; the failure
                // handlers step pageNum back so the same page is requested again.
                pageNum += 1;
                requestLikeProduct();
            }
        });

        requestLikeProduct();
    }


    /**
     * Requests one page of suggestions using pageNum and pageSize, with liketype 1, and appends
     * the results to likeList.
     */
    private void requestLikeProduct() {
        dialogShow();
        NewNetRequest<LikeProductModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("liketype", 1);
        request.queryList(NEWURLAPI.LIKEPRODUCTLIST, LikeProductModel.class, map, new NewNetRequest.OnQueryListListener<LikeProductModel>() {
            @Override
            public void success(List<LikeProductModel> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dialogDismiss();
                // A short page ends paging: with a page size of 10 and 7 results, load-more is
                // switched off with a no-more-data state.
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The block is hidden only when this page and everything already loaded are both
                // empty; otherwise it stays visible.
                if ((list == null || list.size() == 0) && (likeList.size() == 0 || likeList == null)) {
                    shopcartLikeview.setVisibility(View.GONE);
                } else {
                    shopcartLikeview.setVisibility(View.VISIBLE);
                }
                likeList.addAll(list);
                likeadapter.notifyDataSetChanged();
                if (pageNum == 1) {
                    // The scroll is posted so it runs after the list has been laid out with the
                    // new items.
                    shocartSuggestView.post(new Runnable() {
                        @Override
                        public void run() {
                            shocartSuggestView.smoothScrollTo(0, 0);
                        }
                    });
                }
            }

            @Override
            public void login(String m) {
                dialogDismiss();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Rolls back the page increment made by load-more; page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void fail(String m) {
                dialogDismiss();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (pageNum > 1) {
                    pageNum--;
                }
                shopcartLikeview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the full cart with no parameters, replaces newCartLists in place, and recalculates
     * totals so the bottom bar matches the new data.
     */
    private void requestShopCard() {
        dialogShow();
        NewNetRequest<NewCartList> request = new NewNetRequest<>();
        Map<String, Object> parms = new HashMap<>();
        request.queryList(NEWURLAPI.CARTLISTNEW, NewCartList.class, parms, new NewNetRequest.OnQueryListListener<NewCartList>() {
            @Override
            public void success(List<NewCartList> list) {
                dialogDismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                shopcartProductlist.setEmptyView(emptyview);
                // An empty cart list re-shows the suggestions and re-enables load-more, which the
                // logged-out branch turns off.
                if (shopcartProductlist.isEnmty()) {
                    shopcartLikeview.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(true);
                }
                newCartLists.clear();
                newCartLists.addAll(list);
                newAdapter.notifyDataSetChanged();
                // Selection flags come from the freshly loaded models, so this resets the count,
                // total and select-all box to match them.
                caculatePrice();
            }

            @Override
            public void login(String m) {
                dialogDismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                newCartLists.clear();
                newAdapter.notifyDataSetChanged();

                shopcartProductlist.setEmptyView(emptyview);

                shopcartLikeview.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(false);
                requestCartNum();
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void fail(String m) {
                dialogDismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                shopcartProductlist.setEmptyView(emptyview);
                shopcartLikeview.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Routes the two bottom-bar clicks. In edit mode the buy button deletes the selected lines;
     * otherwise it starts checkout with them.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.shopcart_selectAll:
                selectAll();
                break;
            case R.id.shopcart_buy:
                if (isEdit) {
                    deleteProduct();
                } else {
                    cardOrderConfirm();
                }
                break;

        }
    }


    /**
     * Builds {"Cart":[{"CartID":...}]} for the single swiped line and sends it only after the user
     * confirms. The cancel button just closes the dialog.
     */
    private void deleteProductInRight(final int groupPosition,final int childrenPosition) {
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("CartID", newCartLists.get(groupPosition).CartList.get(childrenPosition)._cartid);
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject objectLast = new JSONObject();
        try {
            objectLast.put("Cart", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LD_DialogUtil.showDialog(getActivity(), "提示", "是否移除购物车?", "确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                deleteRequest(objectLast.toString());
            }
        }, "取消", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Collects the _cartid of every selected line across all stores into the same {"Cart":[...]}
     * shape. With nothing selected it shows a message and sends nothing; otherwise it asks for
     * confirmation first.
     */
    private void deleteProduct() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < newCartLists.size(); i++) {
            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                if (newCartLists.get(i).CartList.get(j).isSelect) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("CartID", newCartLists.get(i).CartList.get(j)._cartid);
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        if (array.length() == 0) {
            displayMessage("请选择要删除的商品");
            return;
        }
        final JSONObject objectLast = new JSONObject();
        try {
            objectLast.put("Cart", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LD_DialogUtil.showDialog(getActivity(), "提示", "是否移除购物车?", "确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                deleteRequest(objectLast.toString());
            }
        }, "取消", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }

    /**
     * Collects SkuID and Count for each selected line into {"Sku":[...]} and sends it for order
     * confirmation; with nothing selected it shows a message and returns.
     */
    private void cardOrderConfirm() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < newCartLists.size(); i++) {
            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                if (newCartLists.get(i).CartList.get(j).isSelect) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("SkuID", newCartLists.get(i).CartList.get(j)._skuid);
                        object.put("Count", newCartLists.get(i).CartList.get(j)._qty);
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        if (array.length() == 0) {
            displayMessage("请选择要购买的商品");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("Sku", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cardOrderConfirmRequest(object.toString());

    }

    /**
     * Posts the SKU payload and, on success, opens OrderConfirmActivity with the returned model
     * and the same request string, so that screen has the original selection.
     */
    private void cardOrderConfirmRequest(final String requestStr) {

        NewNetRequest<OrderConfirmModel> request = new NewNetRequest<>();

        request.queryModel(NEWURLAPI.ORDERCOMNEW, OrderConfirmModel.class, requestStr, new NewNetRequest.OnQueryModelListener<OrderConfirmModel>() {
            @Override
            public void success(OrderConfirmModel model) {


                Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderConfirmModel", model);
                bundle.putString("requestStr", requestStr);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void login(String m) {
                displayMessage(m);
                // A login reply shows the server message and then goes to the login screen.
                gotoLogin();

            }

            @Override
            public void fail(String m) {
                Toast.makeText(getContext(), m, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the delete payload. On success it reloads the cart and the cart count; the loading
     * dialog is left to requestShopCard, whose callbacks each call dialogDismiss.
     */
    private void deleteRequest(String json) {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();

        request.upLoadData(NEWURLAPI.DELCART, json, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String m) {
                displayMessage(m);
                requestShopCard();
                requestCartNum();
            }

            @Override
            public void login(String m) {
                dialogDismiss();
                displayMessage(m);
                gotoLogin();
            }

            @Override
            public void fail(String m) {
                displayMessage(m);
                dialogDismiss();
            }
        });


    }

    /**
     * Fetches the cart item count for the current customer, sending 0 when nobody is logged in,
     * and reflects it in the title and in stored preferences.
     */
    private void requestCartNum() {


        NewNetRequest<String> request = new NewNetRequest<>();
        Map map = new HashMap();
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.CARTCOUNT, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String m) {
                // The reply must be a plain decimal integer, because Integer.parseInt throws
                // NumberFormatException on anything else. The value is saved as cartNum before
                // MainCartNumEvent is posted, so listeners can read the new number.
                LD_PreferencesUtil.saveIntData("cartNum", Integer.parseInt(m));
                EventBus.getDefault().post(new MainCartNumEvent());
                // A count of "0" shows the bare title; any other value is appended, for example
                // "购物车(3)".
                if (m.equals("0")) {
                    mTvTitle.setText("购物车");
                } else {
                    mTvTitle.setText("购物车" + "(" + m + ")");
                }
            }

            @Override
            public void login(String m) {
                mTvTitle.setText("购物车");

            }

            @Override
            public void fail(String m) {
                mTvTitle.setText("购物车");

            }
        });

    }

    /**
     * Flips select-all and copies it to every store and line. The total comes from the lines just
     * marked, and count is recomputed only when selecting, since deselecting leaves no selected
     * lines.
     */
    private void selectAll() {
        isSelectAll = !isSelectAll;
        shopcartSelectAll.setSelected(isSelectAll);
        float money = 0;
        for (int i = 0; i < newCartLists.size(); i++) {
            newCartLists.get(i).isSelect = isSelectAll;
            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                newCartLists.get(i).CartList.get(j).isSelect = isSelectAll;
                if (newCartLists.get(i).CartList.get(j).isSelect) {
                    money = MathUtils.add(money, MathUtils.multiply(newCartLists.get(i).CartList.get(j)._qty, newCartLists.get(i).CartList.get(j)._price));
                }
            }
        }
        if (isSelectAll) {
            count = 0;
            for (int i = 0; i < newCartLists.size(); i++) {
                for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                    if (newCartLists.get(i).CartList.get(j).isSelect) {
                        count += 1;
                    }
                }
            }

            if (!isEdit) {
                shopcartBuy.setText("结算(" + count + ")");
            }
        } else {
            count = 0;
            if (!isEdit) {
                shopcartBuy.setText("结算(" + count + ")");
            }
        }
        // Unlike caculatePrice, this total is formatted by SomeUtil.killzero instead of two fixed
        // decimals.
        shopcartMoney.setText("￥" + SomeUtil.killzero(money));
        newAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes count, total and select-all from the line flags alone. Select-all ends up true
     * only when the cart has at least one store and no line in any store is unselected.
     */
    private void caculatePrice() {
        count = 0;
        float money = 0;
        boolean isSelect = true;
        // An empty cart cannot count as all selected, so the box is cleared.
        if (newCartLists.size() == 0) {
            isSelect = false;
            count = 0;
        }
        for (int i = 0; i < newCartLists.size(); i++) {
            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                if (newCartLists.get(i).CartList.get(j).isSelect) {
                    count += 1;
                    money = MathUtils.add(money, MathUtils.multiply(newCartLists.get(i).CartList.get(j)._qty, newCartLists.get(i).CartList.get(j)._price));
                } else {
                    isSelect = false;
                }
            }
        }
        // In edit mode the button says delete, so only the checkout label carries the count.
        if (!isEdit) {

            shopcartBuy.setText("结算(" + count + ")");
        }

        isSelectAll = isSelect;
        shopcartSelectAll.setSelected(isSelectAll);
        shopcartMoney.setText(String.format("￥%.2f", money));
    }

    int position;

    /**
     * Sends the new quantity for one cart line. Local models change only after the server accepts
     * it: the line at selectPositon in store position goes up or down by one, or is removed if it
     * was already at 1 on a minus.
     */
    private void cartCountChange(String cartId, int count, final int position) {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CartID", cartId);
        map.put("Count", count);
        request.upLoadData(NEWURLAPI.EDITCART, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String m) {
                dialogDismiss();


                if (isAdd) {
                    // The local quantity is moved by exactly one from its current value, not set
                    // to the count that was sent.
                    newCartLists.get(position).CartList.get(selectPositon)._qty += 1;
                } else {
                    if (newCartLists.get(position).CartList.get(selectPositon)._qty > 1) {
                        newCartLists.get(position).CartList.get(selectPositon)._qty -= 1;
                    } else {
                        newCartLists.get(position).CartList.remove(selectPositon);
                    }
                }
                // Totals are recomputed before the list redraws so the bottom bar and the rows
                // show the same quantities.
                caculatePrice();
                newAdapter.notifyDataSetChanged();
            }

            @Override
            public void login(String m) {
                dialogDismiss();
                displayMessage(m);

            }

            @Override
            public void fail(String m) {
                dialogDismiss();
                displayMessage(m);

            }
        });
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof CartRefreshEvent) {//刷新购物车和推荐商品
            requestShopCard();
            requestCartNum();
            // The suggestion list is cleared before requesting so the reply replaces it and does
            // not append to it.
            likeList.clear();
            requestLikeProduct();
        }

        if (event instanceof CartAndCartEvent) {//刷新购物车
            requestShopCard();
        }
    }


}
