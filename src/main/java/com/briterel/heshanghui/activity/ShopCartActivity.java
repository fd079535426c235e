/*
 * Shows the user's shopping cart as a list of store groups, each with a nested list of product
 * lines, and below it a two-column grid of suggested products that pages in through the refresh
 * layout. initView builds the outer store adapter, whose rows each build their own inner line
 * adapter, and then starts three loads: the cart count, the cart list and the first page of
 * suggestions. Selection is held only in the isSelect flags of the models in newCartLists.
 * caculatePrice, selectAll and the store check handler each rebuild count, the money total and the
 * select-all state from those flags. The bottom button deletes the selected lines or sends them
 * for order confirmation, depending on isEdit. A successful delete reloads the cart and the count
 * and posts a CartRefreshEvent on EventBus.
 */
package com.briterel.heshanghui.activity;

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

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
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

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车界面
 */
public class ShopCartActivity extends BaseTitleActivity {


    /**
     * Select-all toggle in the bottom bar; after every recount its selected state is set to
     * isSelectAll.
     */
    @BindView(R.id.shopcart_selectAll)
    TextView shopcartSelectAll;
    /**
     * Shows the total of the selected lines, formatted to two decimals with a ￥ prefix.
     */
    @BindView(R.id.shopcart_money)
    TextView shopcartMoney;
    /**
     * Bottom action button: it reads 结算(count) outside edit mode and 删除 in edit mode, and
     * onViewClicked branches on isEdit to choose delete or checkout.
     */
    @BindView(R.id.shopcart_buy)
    TextView shopcartBuy;
    @BindView(R.id.shopcart_ll_money)
    LinearLayout shopcartLlmoney;
    @BindView(R.id.shopcart_bottomview)
    RelativeLayout shopcartBottomview;
    /**
     * Holds the store groups; emptyview is attached to it inside each requestShopCard callback,
     * not at setup.
     */
    @BindView(R.id.shopcart_productlist)
    LD_EmptyRecycleView shopcartProductlist;
    @BindView(R.id.emptyview)
    LinearLayout emptyview;
    @BindView(R.id.shocart_suggest_view)
    NestedScrollView shocartSuggestView;
    /**
     * Drives pull-to-refresh, which reloads the cart and restarts suggestions at page 1, and
     * load-more, which fetches further suggestion pages.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Suggestion grid inside the nested scroll view; its layout manager refuses vertical
     * scrolling, so the outer view scrolls cart and suggestions together.
     */
    @BindView(R.id.recyler_suggestion)
    RecyclerView recyclerSuggestion;
    @BindView(R.id.shopcart_likeview)
    LinearLayout shopcartLikeview;
    /**
     * Accumulated suggestion pages: cleared on refresh and appended to by each successful
     * requestLikeProduct.
     */
    List<LikeProductModel> likeList = new ArrayList<>();
    CommonAdapter<LikeProductModel> likeadapter;
    /**
     * True when the whole cart counts as selected; caculatePrice and the store toggle recompute
     * it, and selectAll flips it.
     */
    private boolean isSelectAll;
    /**
     * Direction of the last quantity tap; cartCountChange copies it when it sends a request, so a
     * later tap cannot change an earlier reply's handling.
     */
    private boolean isAdd;
    /**
     * Index, within its store, of the line whose quantity was last tapped; cartCountChange copies
     * it together with isAdd.
     */
    private int selectPositon = 0;

    /**
     * While true the bottom button deletes, and the recount methods leave its text alone so that
     * 删除 stays shown.
     */
    private boolean isEdit = false;
    /**
     * Number of selected lines, not units; for example, one line with qty 3 counts as 1. It is
     * rebuilt by each recount and shown in the checkout label.
     */
    private int count = 0;


    /**
     * Toggles edit mode from the title bar's right text. Leaving edit mode rewrites the checkout
     * label from the stored count, because recounts skip the label while editing.
     */
    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        if (!isEdit) {    //点击编辑
            isEdit = true;
            mTvRight.setText("完成");
            shopcartBuy.setText("删除");
            shopcartBuy.setBackgroundColor(getResources().getColor(R.color.cartDelColor));
        } else {
            isEdit = false;
            mTvRight.setText("编辑");
            shopcartBuy.setText("结算(" + count + ")");
            shopcartBuy.setBackgroundColor(getResources().getColor(R.color.colorTabBlue));
        }

    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * newAdapter must exist before requestShopCard runs, because its success callback notifies the
     * adapter and recounts from newCartLists.
     */
    @Override
    protected void initView() {
        isEdit = false;
        mTvTitle.setText("购物车");

        // Fetches the item count so the title can become 购物车(n).
        requestCartNum();

        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);

        // Each store row builds a fresh inner adapter on every bind, over that store's CartList.
        // Line-level handlers capture both the store index position and the line index
        // positionChild, and the single-line delete and the quantity changes use these indexes.
        newAdapter = new CommonAdapter<NewCartList>(this, R.layout.recycleritem_shopcart_store, newCartLists) {
            @Override
            protected void convert(ViewHolder holder, final NewCartList cartList, final int position) {

                RecyclerView recyclerView = holder.getView(R.id.shopcartitem_recyclerview);

                final CommonAdapter<CartList> adapter1 = new CommonAdapter<CartList>(ShopCartActivity.this, R.layout.recycleitem_shopcart, cartList.CartList) {
                    @Override
                    protected void convert(final ViewHolder holder, final CartList cartModel, final int positionChild) {

                        holder.setText(R.id.shopcartitem_proName, cartModel._productname);
                        holder.setText(R.id.shopcartitem_proMessage, cartModel._skuname);
                        holder.setText(R.id.shopcartitem_proPrice, "￥" + SomeUtil.killzero(cartModel._price));
                        ImageView imageView = holder.getView(R.id.shopcartitem_proImage);
                        GlideImageLoader.getInstance().displayImage(ShopCartActivity.this, cartModel._productpic, imageView, true, 3);

                        TextView textView = holder.getView(R.id.shopcartitem_proCheck);

                        // The check mark is set from the model flag on every bind, so a recycled
                        // row does not keep another line's state.
                        if (cartModel.isSelect) {
                            textView.setSelected(true);
                        } else {
                            textView.setSelected(false);
                        }

                        // Toggling a line recounts the whole cart. It then marks the store
                        // selected only if every one of its lines is selected. For a store with
                        // lines [on, off], turning the second on selects the store. Rebinding the
                        // outer adapter redraws both levels.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cartModel.isSelect = !cartModel.isSelect;
                                caculatePrice();
                                boolean allState = true;
                                for (int i = 0; i < cartList.CartList.size(); i++) {
                                    if (cartList.CartList.get(i).isSelect == false) {
                                        allState = false;
                                        break;
                                    }
                                }
                                cartList.isSelect = allState;
                                newAdapter.notifyDataSetChanged();
                            }
                        });

                        // Swipe-revealed delete button; it removes only this line, after a
                        // confirmation dialog.
                        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteProductInRight(position, positionChild);
                            }
                        });
                        holder.getView(R.id.rl_main).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(ShopCartActivity.this, ProductDetailActivity.class).putExtra("productId", cartModel._productid));
                            }
                        });

                        holder.setText(R.id.shopcartitem_count, cartModel._qty + "");
                        // Minus refuses to go below 1 and shows a message instead. selectPositon
                        // and isAdd are set before the request because cartCountChange reads them
                        // to find the line to update and the direction to apply.
                        holder.getView(R.id.shopcartitem_sub).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectPositon = positionChild;
                                isAdd = false;
                                if (cartModel._qty == 1) {
                                    displayMessage("不能再少了");
                                    return;
                                }
                                cartCountChange(cartModel._cartid, cartModel._qty - 1, position);
                            }
                        });

                        // Plus always asks the server for qty + 1; the local value changes only in
                        // the success callback.
                        holder.getView(R.id.shopcartitem_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectPositon = positionChild;
                                isAdd = true;
                                cartCountChange(cartModel._cartid, cartModel._qty + 1, position);
                            }
                        });
                    }
                };

                // Row clicks are left empty; the product detail opens from the rl_main handler
                // instead.
                adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                recyclerView.setAdapter(adapter1);
                recyclerView.setLayoutManager(new LinearLayoutManager(ShopCartActivity.this));
                // The inner RecyclerView is recycled with its store row, so the divider and the
                // swipe touch listener are added only on its first bind. Without the check, every
                // rebind would stack another divider and another listener.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new DividerItemDecoration(ShopCartActivity.this, 1, 1));
                    recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(ShopCartActivity.this));
                }

                TextView textView = holder.getView(R.id.shopcartitem_storeid);

                //领用劵
                TextView textCoupon = holder.getView(R.id.shopcartitem_coupon);
                // Each tap creates a new popup over this store's coupon list and shows it anchored
                // at the bottom of the window.
                textCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        couponPopupWindow = new ProductCouponPopupWindow(ShopCartActivity.this, getWindow(), cartList.CouponList);
                        couponPopupWindow.showAtLocation(mRlTitleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    }
                });
                // The coupon button appears only when the store has at least one coupon; a null
                // list and an empty list both hide it.
                if (cartList.CouponList == null || cartList.CouponList.size() <= 0) {
                    textCoupon.setVisibility(View.GONE);
                } else {
                    textCoupon.setVisibility(View.VISIBLE);
                }

                textView.setText(cartList.Bussiness._businessname);
                // Tapping the store name opens that store by its business id.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ShopCartActivity.this, StoreActivity.class).putExtra("StoreID", cartList.Bussiness._businessid));
                    }
                });

                ImageView imageView = holder.getView(R.id.shopcartitem_storelogo);
                GlideImageLoader.getInstance().displayRoundImage(ShopCartActivity.this, cartList.Bussiness._logpic, 3, imageView);

                // Store-level check mark, backed by NewCartList.isSelect.
                TextView tvSelect = holder.getView(R.id.shopcartitem_proCheck);
                if (cartList.isSelect) {

                    tvSelect.setSelected(true);

                } else {

                    tvSelect.setSelected(false);
                }

                tvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cartList.isSelect = !cartList.isSelect;
                        count = 0;
                        tvSelect.setSelected(cartList.isSelect);
                        for (int j = 0; j < cartList.CartList.size(); j++) {
                            cartList.CartList.get(j).isSelect = cartList.isSelect;
                        }
                        boolean selectStoreState = true;
                        float priceAll = 0f;
                        for (int i = 0; i < newCartLists.size(); i++) {
                            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                                if (newCartLists.get(i).CartList.get(j).isSelect) {
                                    priceAll = MathUtils.add(priceAll, MathUtils.multiply(newCartLists.get(i).CartList.get(j)._qty, newCartLists.get(i).CartList.get(j)._price));
                                    count++;
                                }
                            }
                            if (!newCartLists.get(i).isSelect) {
                                selectStoreState = false;
                            }
                        }
                        isSelectAll = selectStoreState;
                        // In edit mode the button keeps 删除; the count is still stored for when
                        // editing ends.
                        if (!isEdit) {
                            shopcartBuy.setText("结算(" + count + ")");
                        }
                        shopcartSelectAll.setSelected(isSelectAll);
                        shopcartMoney.setText(String.format("￥%.2f", priceAll));
                        newAdapter.notifyDataSetChanged();
                    }
                });

            }
        };

        shopcartProductlist.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        shopcartProductlist.setLayoutManager(new LinearLayoutManager(this));
        // Spacing between store groups, using the normal padding dimension in the gray background
        // color.
        shopcartProductlist.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.common_padding_normal), R.color.gray_background));
        shopcartProductlist.setAdapter(newAdapter);

        // Cart and suggestions load together on first display.
        requestShopCard();
        initLoveList();
    }

    /**
     * 子项右滑删除商品
     */
    private void deleteProductInRight(final int groupPos, int childPos) {

        // Builds a body holding a Cart array with the CartID of the single line at groupPos and
        // childPos. The request is sent only if the user confirms; cancel does nothing.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("CartID", newCartLists.get(groupPos).CartList.get(childPos)._cartid);
            jsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Cart", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LD_DialogUtil.showDialog(ShopCartActivity.this, "提示", "是否移除购物车?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteRequest(jsonObject.toString());
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * 初始化喜欢列表
     */
    private void initLoveList() {


        // Binds one suggestion cell: up to two activity tag images, the seckill and new-customer
        // badges when their flags equal 1, the image height set to half the screen width, the name
        // cut to 30 characters, the old price, the sales count and the store name.
        likeadapter = new CommonAdapter<LikeProductModel>(this, R.layout.item_home_hot_goods, likeList) {

            @Override
            protected void convert(ViewHolder holder, LikeProductModel likeProductModel, int position) {
                ImageView image = holder.getView(R.id.item_moment_img);
                ImageView imgNew = holder.getView(R.id.item_new_img);
                ImageView imgSeal = holder.getView(R.id.item_kill_img);
                ImageView imgtabs = holder.getView(R.id.good_tabs);
                ImageView goodTabs1 = holder.getView(R.id.good_tabs1);
                // Only the first two tags are shown; any further tag is ignored. Each tag view is
                // hidden when its tag is absent, so a recycled cell does not show another
                // product's tag.
                if (!likeProductModel._activitytags.isEmpty()) {
                    //标签集合
                    imgtabs.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(ShopCartActivity.this, likeProductModel._activitytags.get(0)._picpath, imgtabs, false, -1);
                    if (likeProductModel._activitytags.size() >= 2) {
                        goodTabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(ShopCartActivity.this, likeProductModel._activitytags.get(1)._picpath, goodTabs1, false, -1);

                    } else {
                        goodTabs1.setVisibility(View.GONE);
                    }

                } else {
                    //标签集合
                    imgtabs.setVisibility(View.GONE);
                    goodTabs1.setVisibility(View.GONE);
                }
                if (likeProductModel._isseckill == 1) {
                    imgSeal.setVisibility(View.VISIBLE);
                } else {
                    imgSeal.setVisibility(View.GONE);
                }
                if (likeProductModel._newcustomer == 1) {
                    imgNew.setVisibility(View.VISIBLE);
                } else {
                    imgNew.setVisibility(View.GONE);
                }
                GlideImageLoader.getInstance().displayRoundImage(ShopCartActivity.this, likeProductModel._picpath, 6, image);
                // Fixing the height to half the screen width gives each cell the same image height
                // in the two-column grid.
                image.getLayoutParams().height = LD_SystemUtils.getScreenWidth(ShopCartActivity.this) / 2;

                String name = likeProductModel._vicename;
                // A 35-character name keeps its first 30 characters, with no ellipsis added.
                if (name.length() > 30) {
                    name = name.substring(0, 30);
                }
                TextView priceold = holder.getView(R.id.item_moment_old_money);
                // The struck-through old price is set only when it is non-zero, and cleared
                // otherwise, so a recycled row does not show an earlier row's value.
                if (likeProductModel._oprice != 0) {
                    priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    priceold.getPaint().setAntiAlias(true);
                    priceold.setText("￥" + SomeUtil.killzero(likeProductModel._oprice));
                } else {
                    priceold.setText("");
                }
                holder.setText(R.id.item_moment_name, name);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(likeProductModel._price));
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(likeProductModel._showcount));
                TextView tvIsLLDR = holder.getView(R.id.item_tv_islldr);
                TextView tvShopName = holder.getView(R.id.item_tv_storename);
                tvShopName.setText(likeProductModel._businessname);
                tvShopName.setVisibility(View.VISIBLE);
                // The extra label is shown only when the business id equals 1.
                if (likeProductModel._businessid == 1) {
                    tvIsLLDR.setVisibility(View.VISIBLE);
                } else {
                    tvIsLLDR.setVisibility(View.GONE);
                }
            }
        };
        likeadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the product at the clicked position in likeList, the list the adapter
                // displays.
                startActivity(new Intent(ShopCartActivity.this, ProductDetailActivity.class).putExtra("productId", likeList.get(position)._productid));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerSuggestion.setAdapter(likeadapter);
        recyclerSuggestion.addItemDecoration(new MomentGridItemDecoration(16, 2));
        // Two columns, with vertical scrolling turned off so that the NestedScrollView handles all
        // scrolling.
        recyclerSuggestion.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        refreshLayout.setEnableRefresh(true);
//刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                likeList.clear();
                requestLikeProduct();
                requestShopCard();

            }
        });
//加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {


            // pageNum advances only when checkLogin returns true; otherwise the same page number
            // is requested again.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (checkLogin())
                    pageNum++;

                requestLikeProduct();
            }
        });

        // Loads the first suggestion page as soon as the grid is set up.
        requestLikeProduct();

    }

    /**
     * Posts pagenum, pagesize and liketype 1 for the suggestion list. The login and fail callbacks
     * undo a page advance above page 1, so the next load-more asks for the same page again. All
     * three callbacks stop both refresh animations.
     */
    private void requestLikeProduct() {
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("liketype", 1);
        request.queryList(NEWURLAPI.LIKEPRODUCTLIST, LikeProductModel.class, map, new NewNetRequest.OnQueryListListener<LikeProductModel>() {


            @Override
            public void success(List<LikeProductModel> list) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                dialogDismiss();
                // A page shorter than pageSize ends paging. For example, with pageSize 10 a reply
                // of 7 items marks no more data.
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The suggestion block is hidden only when this page is empty and nothing has been
                // collected before; otherwise it is shown.
                if ((list == null || list.size() == 0) && (likeList.size() == 0 || likeList == null)) {
                    shopcartLikeview.setVisibility(View.GONE);

                } else {
                    shopcartLikeview.setVisibility(View.VISIBLE);
                }
                likeList.addAll(list);
                likeadapter.notifyDataSetChanged();
                // Posting defers the scroll until the new items are laid out, so after a refresh
                // the view returns to the top of the cart.
                if (pageNum == 1) {
                    shocartSuggestView.post(new Runnable() {
                        @Override
                        public void run() {
                            shocartSuggestView.smoothScrollTo(0, 0);
                        }
                    });
                }
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (pageNum > 1) {
                    pageNum--;
                }

            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (pageNum > 1) {
                    pageNum--;
                }

            }
        });

    }

    /**
     * Loads the full cart and replaces the contents of newCartLists in place. The list object
     * itself is kept because newAdapter is bound to it. caculatePrice then rebuilds count, the
     * total and select-all from the new models' flags.
     */
    private void requestShopCard() {
        dialogShow();

        NewNetRequest<NewCartList> newNetRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        newNetRequest.queryList(NEWURLAPI.CARTLISTNEW, NewCartList.class, map, new NewNetRequest.OnQueryListListener<NewCartList>() {

            @Override
            public void success(List<NewCartList> list) {
                dialogDismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                shopcartProductlist.setEmptyView(emptyview);
                // This runs before the new data is added and before the adapter is notified, so
                // isEnmty reflects the list as it stood before this reply. In that case the
                // suggestion block is shown and load-more is enabled.
                if (shopcartProductlist.isEnmty()) {
                    shopcartLikeview.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(true);
                }
                newCartLists.clear(); //请求到数据之后清空集合
                newCartLists.addAll(list);

                newAdapter.notifyDataSetChanged();
                caculatePrice();
            }


            // Not logged in: the login screen opens, the suggestions are hidden and load-more is
            // turned off. The count is requested again and MainCartNumEvent is posted for its
            // subscribers.
            @Override
            public void login(String message) {
                dialogDismiss();
                gotoLogin();
                shopcartProductlist.setEmptyView(emptyview);
                shopcartLikeview.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(false); //没有登录取消加载更多
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                requestCartNum();
                EventBus.getDefault().post(new MainCartNumEvent());

            }

            // On failure the current cart contents are kept and only the suggestion block is
            // hidden.
            @Override
            public void fail(String message) {
                dialogDismiss();
                shopcartProductlist.setEmptyView(emptyview);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                shopcartLikeview.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    /**
     * 点击事件
     */

    @OnClick({R.id.shopcart_selectAll, R.id.shopcart_buy})
    public void onViewClicked(View view) {
        // Bound by ButterKnife to the two bottom-bar views.
        switch (view.getId()) {
            case R.id.shopcart_selectAll: //全选
                selectAll();
                break;

            case R.id.shopcart_buy:

                // isEdit decides what the same button does: delete the selection or start
                // checkout.
                if (isEdit) {    //点击删除
                    deleteProduct();
                } else {
                    //查询订单确认
                    cardOrderConfirm();
                }
                break;
        }
    }

    //删除
    private void deleteProduct() {
        // Collects the CartID of every selected line across all stores into one array.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < newCartLists.size(); i++) {
            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                if (newCartLists.get(i).CartList.get(j).isSelect) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject();
                        object.put("CartID", newCartLists.get(i).CartList.get(j)._cartid);
                        jsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With nothing selected, a message is shown and no dialog or request follows.
        if (jsonArray.length() == 0) {
            displayMessage("请选择要删除的商品");
            return;
        }

        // The ids go under the Cart key, the same shape the single-line swipe delete uses;
        // deleteRequest sends them only after confirmation.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Cart", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LD_DialogUtil.showDialog(ShopCartActivity.this, "提示", "是否移除购物车?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteRequest(jsonObject.toString());
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }


    /**
     * 订单确认
     */
    private void cardOrderConfirm() {

        // Builds one entry per selected line with its SkuID and its current _qty as Count.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < newCartLists.size(); i++) {
            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                if (newCartLists.get(i).CartList.get(j).isSelect) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject();
                        object.put("SkuID", newCartLists.get(i).CartList.get(j)._skuid);
                        object.put("Count", newCartLists.get(i).CartList.get(j)._qty);
                        jsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        // With nothing selected, a message is shown and nothing is sent.
        if (jsonArray.length() == 0) {
            displayMessage("请选择要购买的商品");
            return;
        }

        // The entries go under the Sku key; the resulting string is sent as is.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Sku", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cardOrderConfirmRequest(jsonObject.toString());
    }

    /**
     * 订单确认
     */
    private void cardOrderConfirmRequest(final String requestStr) {

        // On success, OrderConfirmActivity receives both the returned model and the exact request
        // string, so it has the same selection the confirmation was built from.
        NewNetRequest<OrderConfirmModel> newNetRequest = new NewNetRequest<>();

        newNetRequest.queryModel(NEWURLAPI.ORDERCOMNEW, OrderConfirmModel.class, requestStr, new NewNetRequest.OnQueryModelListener<OrderConfirmModel>() {
            @Override
            public void success(OrderConfirmModel orderConfirmModel) {
                Intent intent = new Intent(ShopCartActivity.this, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("requestStr", requestStr);
                bundle.putSerializable("orderConfirmModel", orderConfirmModel);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            // Login required: shows the message and opens the login screen.
            @Override
            public void login(String message) {
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                Toast.makeText(ShopCartActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取购物车数量
     */
    private void requestCartNum() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // CustomerID falls back to 0 when no login model is held.
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.CARTCOUNT, map, new NewNetRequest.OnQueryStringListener() {

            @Override
            public void success(String successMsg) {
                // The reply body is the count itself. It is stored as an int under cartNum, and
                // MainCartNumEvent is posted after saving so subscribers read the new value.
                String cartNum = successMsg;
                //保存数据
                LD_PreferencesUtil.saveIntData("cartNum", Integer.parseInt(cartNum));
                EventBus.getDefault().post(new MainCartNumEvent());
                // A reply of "0" gives the plain title; a reply of "3" gives 购物车(3).
                if (cartNum.equals("0")) {
                    mTvTitle.setText("购物车");
                } else {
                    mTvTitle.setText("购物车(" + cartNum + ")");
                }

            }

            @Override
            public void fail(String failMsg) {

            }

            @Override
            public void login(String failMsg) {

            }
        });
    }

    /**
     * Replaced by a new popup on each coupon tap.
     */
    ProductCouponPopupWindow couponPopupWindow;
    /**
     * Outer store adapter, created in initView and rebound after every selection or data change.
     */
    CommonAdapter<NewCartList> newAdapter;
    /**
     * Cart data read by both adapter levels, the recounts and the request builders.
     * requestShopCard replaces its contents, cartCountChange changes a quantity or removes a line
     * in place, and the click handlers change its selection flags.
     */
    List<NewCartList> newCartLists = new ArrayList<>();

    //购物删除
    private void deleteRequest(String requestStr) {
        // Sends the prepared Cart JSON. On success this callback leaves the dialog open, and the
        // requestShopCard it starts dismisses it in its own callbacks. The count is then
        // re-requested and a CartRefreshEvent is posted.
        dialogShow();
        NewNetRequest newNetRequest = new NewNetRequest();

        newNetRequest.upLoadData(NEWURLAPI.DELCART, requestStr, new NewNetRequest.OnUploadListener() {


            @Override
            public void success(String successMsg) {

                displayMessage(successMsg);
                requestShopCard();
                requestCartNum();
                EventBus.getDefault().post(new CartRefreshEvent());
            }

            // Login required: dismisses the dialog, shows the message and opens the login screen.
            @Override
            public void login(String failMsg) {
                dialogDismiss();
                displayMessage(failMsg);

                gotoLogin();
            }

            @Override
            public void fail(String failMsg) {
                displayMessage(failMsg);
                dialogDismiss();
            }
        });

    }

//全选
    private void selectAll() {
        // Flips select-all and pushes the new value to every store and line flag. Each line's
        // qty×price is added only when selecting, so deselecting leaves the total at 0.
        isSelectAll = !isSelectAll;
        shopcartSelectAll.setSelected(isSelectAll);
        float priceAll = 0f;
        for (int i = 0; i < newCartLists.size(); i++) {
            newCartLists.get(i).isSelect = isSelectAll;
            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                newCartLists.get(i).CartList.get(j).isSelect = isSelectAll;
                if (newCartLists.get(i).CartList.get(j).isSelect) {
                    priceAll = MathUtils.add(priceAll, MathUtils.multiply(newCartLists.get(i).CartList.get(j)._qty, newCartLists.get(i).CartList.get(j)._price));
                }
            }
        }

        // The count is rebuilt only when selecting; deselecting sets it straight to 0.
        if (isSelectAll) {
            count = 0;
            for (int i = 0; i < newCartLists.size(); i++) {
                for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                    if (newCartLists.get(i).CartList.get(j).isSelect) {
                        count++;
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
        shopcartMoney.setText(String.format("￥%.2f", priceAll));

        newAdapter.notifyDataSetChanged();
    }

    /**
     * 统计数量与金钱
     */
    private void caculatePrice() {
        // Rebuilds the state from the flags: count is the number of selected lines, and the total
        // sums qty×price through MathUtils. Select-all stays true only when no line is unselected.
        count = 0;
        boolean allState = true;
        // An empty cart never counts as all selected.
        if (newCartLists.size() == 0) {
            count = 0;  //没有商品时不算全选
            allState = false;
        }
        float priceAll = 0f;
        for (int i = 0; i < newCartLists.size(); i++) {
            for (int j = 0; j < newCartLists.get(i).CartList.size(); j++) {
                if (newCartLists.get(i).CartList.get(j).isSelect) {
                    count++;
                    priceAll = MathUtils.add(priceAll, MathUtils.multiply(newCartLists.get(i).CartList.get(j)._qty, newCartLists.get(i).CartList.get(j)._price));
                } else {
                    allState = false;
                }
            }
        }

        if (!isEdit) {
            shopcartBuy.setText("结算(" + count + ")");
        }
        isSelectAll = allState;
        shopcartSelectAll.setSelected(isSelectAll);
        // Two-decimal formatting, so a total of 11.5 shows as ￥11.50.
        shopcartMoney.setText(String.format("￥%.2f", priceAll));
    }

    /**
     * Sends the new absolute quantity for one cart line; the local model is changed only after the
     * server accepts it. The row is found from the group index passed in plus the values of
     * selectPositon and isAdd taken when the request is sent, so each reply updates the row and
     * direction of its own tap.
     */
    private void cartCountChange(String cartId, int count, final int position) {
        dialogShow();
        final int childPos = selectPositon;
        final boolean add = isAdd;

        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("CartID", cartId);
        map.put("Count", count);

        request.upLoadData(NEWURLAPI.EDITCART, map, new NewNetRequest.OnUploadListener() {

            @Override
            public void success(String successMsg) {
                dialogDismiss();

                // The local quantity moves by one in the tapped direction. On a decrease, a line
                // already at 1 is removed from its store instead of dropping to 0.
                if (add) {
                    newCartLists.get(position).CartList.get(childPos)._qty++;
                } else {
                    if (newCartLists.get(position).CartList.get(childPos)._qty > 1)
                        newCartLists.get(position).CartList.get(childPos)._qty--;
                    else
                        newCartLists.get(position).CartList.remove(childPos);

                }
                // The recount runs before the redraw, so the bottom bar and the rows show the same
                // new values.
                caculatePrice();
                newAdapter.notifyDataSetChanged();
            }


            // On login or failure the local model is left unchanged and only the message is shown.
            @Override
            public void login(String failMsg) {
                dialogDismiss();

                displayMessage(failMsg);
            }

            @Override
            public void fail(String failMsg) {
                dialogDismiss();

                displayMessage(failMsg);
            }
        });
    }

    /**
     * A CartRefreshEvent reloads both the cart list and the title count.
     */
    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof CartRefreshEvent) {
            requestShopCard();
            requestCartNum();
        }
    }
}
