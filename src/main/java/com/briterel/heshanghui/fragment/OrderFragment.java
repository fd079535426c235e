/*
 * A fragment that lists one status page of the user's orders and then a two-column grid of
 * suggested products below them. The list loads lazily, once per instance, when the fragment both
 * has a view and is visible to the user. Pull-to-refresh and load-more share the inherited pageNum
 * and pageSize. When the order list is not empty, these controls fetch orders, and each successful
 * order page then requests the suggestion page with the same number. When the order list is empty,
 * they fetch suggestions only. Row buttons let the user pay, cancel, confirm receipt, see return
 * requests, open the detail page or rate products. Cancel and confirm remove the row locally once
 * the server accepts.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.activity.EvaluateActivity;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.briterel.heshanghui.activity.PayActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.ReturnListActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.LikeProductModel;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderListModel;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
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

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

/**
 * Shows orders for the status passed to newInstance, with a suggestion grid below. It relies on
 * BaseFragment for pageNum, pageSize, isDestroy, the progress dialog, messages and login
 * redirection.
 */
public class OrderFragment extends BaseFragment {
    @BindView(R.id.order_list)
    LD_EmptyRecycleView orderlistList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shocart_suggest_view)
    NestedScrollView shocartSuggestView;
    @BindView(R.id.recycler_suggestion)
    RecyclerView recyclerSuggestion;
    @BindView(R.id.like_view)
    LinearLayout likeview;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.empty_view)
    LinearLayout emptyview;
    /**
     * Outer adapter over dataList. Each order row builds its own nested product adapter every time
     * it is bound.
     */
    CommonAdapter<OrderListModel> adapter;
    /**
     * Backing list for the suggestion grid. It is cleared on a refresh and appended to on a
     * load-more, just as dataList is.
     */
    List<LikeProductModel> likeList = new ArrayList<>();
    CommonAdapter<LikeProductModel> likeadapter;

    /**
     * Wires the order list, its empty view and divider, and the refresh and load-more handlers. It
     * ends with a load attempt, which only runs if the fragment is already initialized, visible
     * and not yet loaded.
     */
    @Override
    protected void initView() {
        // Binds one order: store header, nested product list, totals line, then the action buttons
        // chosen from the order's status fields.
        adapter = new CommonAdapter<OrderListModel>(getContext(), R.layout.recycleitem_order, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, final OrderListModel item, final int position) {
                viewHolder.setText(R.id.item_tv_storename,item._businessname);
                ImageView storeLogo= viewHolder.getView(R.id.item_img_storelogo);
                GlideImageLoader.getInstance().displayRoundImage(getContext(), item._businesspic,3 ,storeLogo);
                RecyclerView recyclerView = viewHolder.getView(R.id.order_product);
                // A fresh adapter and layout manager are set on the nested RecyclerView for each
                // bind, so product rows always show the current item's _order_detail.
                CommonAdapter<OrderDetailModel> adapter = new CommonAdapter<OrderDetailModel>(getActivity(), R.layout.recycleitem_orderitem, item._order_detail) {
                    @Override
                    protected void convert(final ViewHolder holder, final OrderDetailModel orderProductModel, int position) {
                        holder.setText(R.id.orderitem_proName, orderProductModel._productname);
                        holder.setText(R.id.orderitem_proMessage, orderProductModel._skuname);
                        holder.setText(R.id.orderitem_proCount,  "X"+orderProductModel._qty);
                        holder.setText(R.id.orderitem_proPrice,  "￥"+SomeUtil.killzero(orderProductModel._price));
                        ImageView imageView = holder.getView(R.id.orderitem_proImage);
                        GlideImageLoader.getInstance().displayImage(getContext(), orderProductModel._productpic, imageView,false,3);
                        TextView textView = holder.getView(R.id.product_comment);
                        // _isevaluate selects the rating button: 0 shows "rate", 1 shows "view
                        // rating" and 2 hides it. The click handler below opens EvaluateActivity
                        // only for 0 and 1, passing the same value as isEvaluate.
                        if (orderProductModel._isevaluate == 0) {
                            textView.setText("评价");
                            textView.setVisibility(View.VISIBLE);
                        } else if (orderProductModel._isevaluate == 1) {
                            textView.setText("查看评价");
                            textView.setVisibility(View.VISIBLE);
                        } else if (orderProductModel._isevaluate == 2) {
                            textView.setVisibility(View.GONE);
                        }
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (orderProductModel._isevaluate == 0) {
                                    Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                                    // Both the whole order and the single product are passed so
                                    // the rating screen knows which order line it belongs to.
                                    intent.putExtra("orderList", item);
                                    intent.putExtra("orderProduct", orderProductModel);
                                    intent.putExtra("isEvaluate", 0);
                                    startActivity(intent);
                                } else if (orderProductModel._isevaluate == 1) {
                                    Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                                    intent.putExtra("orderList", item);
                                    intent.putExtra("orderProduct", orderProductModel);
                                    intent.putExtra("isEvaluate", 1);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                };
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                TextView textView = viewHolder.getView(R.id.orderitem_ordermessage);
                // Summary text reads "total N items, sum M yuan", built from the server-supplied
                // count and amount without formatting.
                textView.setText("共计" + item._ordercount + "件商品,合计:" + item._orderamount + "元");
                // Tapping any product inside an order opens the same order detail screen as the
                // "view details" button, with the whole order serialized under "orderModel".
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderModel", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                TextView tvPay = viewHolder.getView(R.id.orderitem_pay);
                TextView tvCancle = viewHolder.getView(R.id.orderitem_cancel);
                TextView tvAccept = viewHolder.getView(R.id.orderitem_accept);
                TextView tvReturnList = viewHolder.getView(R.id.orderitem_returnList);
                TextView tvLook = viewHolder.getView(R.id.orderitem_look);
                tvLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderModel", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
               // A negative _orderstatus relabels the detail button as "cancelled". It still opens
               // the detail screen, because the click listener above is set without regard to
               // status.
               if (item._orderstatus<0){
                   viewHolder.setText(R.id.orderitem_look, "已取消");
               }else {
                   viewHolder.setText(R.id.orderitem_look, "查看详情");
               }
                // Pay is offered only for an order that is both unpaid (_paystatus 0) and in
                // status 0.
                if (item._paystatus == 0 && item._orderstatus==0) {
                    tvPay.setVisibility(View.VISIBLE);
                } else {
                    tvPay.setVisibility(View.GONE);
                }
                // The return-list link appears only when the order has left status 0 and has a
                // non-zero return status.
                if (item._orderstatus!=0&&item._returnstatus!=0){
                    tvReturnList.setVisibility(View.VISIBLE);
                }else {
                    tvReturnList.setVisibility(View.GONE);
                }
                // Status 0 allows cancelling and status 2 allows confirming receipt. For status 1,
                // negative statuses or anything else, both buttons are hidden.
                if (item._orderstatus == 0) {
                    tvCancle.setVisibility(View.VISIBLE);
                    tvAccept.setVisibility(View.GONE);
                } else if (item._orderstatus == 1) {
                    tvCancle.setVisibility(View.GONE);
                    tvAccept.setVisibility(View.GONE);
                } else if (item._orderstatus == 2) {
                    tvCancle.setVisibility(View.GONE);
                    tvAccept.setVisibility(View.VISIBLE);
                } else {
                    tvAccept.setVisibility(View.GONE);
                    tvCancle.setVisibility(View.GONE);
                }
                tvReturnList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), ReturnListActivity.class).putExtra("orderID",item._orderid));
                    }
                });
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog asks "delete order?". Only the confirm button acts; the
                        // cancel button's listener does nothing, which leaves the dialog to close
                        // by itself.
                        LD_DialogUtil.showDialog(getContext(), "提示", "是否删除订单？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the adapter position captured when this row was
                                // bound. cancelOrder removes dataList at that index.
                                cancelOrder(position, item._orderid);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
                tvAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LD_DialogUtil.showDialog(getContext(), "提示", "是否确认收货？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same captured position as for cancelling. finishOrder removes
                                // that row once the server confirms receipt.
                                finishOrder(position, item._orderid);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends PayActivity an OrderSaveModel built from this order's amount due,
                        // id and main order id. The isOrder and isOrderFragment flags tell it the
                        // payment starts from this list.
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("isOrder", true);
                        OrderSaveModel orderSaveModel = new OrderSaveModel();
                        orderSaveModel.Amount = item._payamount;
                        orderSaveModel.OrderID = item._orderid;
                        orderSaveModel._mainorderid = item._mainorderid;
                        intent.putExtra("model", orderSaveModel);
                        intent.putExtra("isOrderFragment", true);
                        startActivity(intent);
                    }
                });
            }
        };
        // Whole-row clicks on an order do nothing here; navigation comes from the buttons and the
        // nested product rows.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The empty view stands in for the list when there are no orders. The same emptiness check
        // decides below whether refresh and load-more go to orders or to suggestions.
        orderlistList.setEmptyView(emptyview);
        orderlistList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_normal), R.color.gray_background));
        orderlistList.setAdapter(adapter);
        orderlistList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Refresh restarts at page 1 and re-enables load-more, which a previous short page may
        // have turned off. With no orders on screen, only suggestions are reloaded.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                pageNum = 1;
                refreshLayout.setEnableLoadMore(true);
                if (orderlistList.isEnmty()){
                    requestLikeProduct();
                }else {
                    requestMyOrder();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The page number goes up before the request. A failed order load-more moves it
                // back.
                pageNum++;
                if (orderlistList.isEnmty()) {
                    requestLikeProduct();
                }else {
                    requestMyOrder();
                }
            }
        });
        isCanLoadData();
    }
    /**
     * Builds the suggestion grid's adapter, layout and decoration, then requests its first page.
     * requestMyOrder calls this only while recyclerSuggestion has no adapter, so it runs once per
     * view.
     */
    private void initLoveList() {
        likeadapter = new CommonAdapter<LikeProductModel>(getContext(), R.layout.item_home_hot_goods, likeList) {
            @Override
            protected void convert(ViewHolder holder, LikeProductModel item, int position) {
                ImageView img = holder.getView(R.id.item_moment_img);
                ImageView imgNew = holder.getView(R.id.item_new_img);
                ImageView imgKill = holder.getView(R.id.item_kill_img);
                ImageView tags = holder.getView(R.id.good_tabs);
                ImageView tags2 = holder.getView(R.id.good_tabs1);
                // Up to two activity tag images are shown, taken from the first two entries of
                // _activitytags. Any further tags are ignored.
                if (!item._activitytags.isEmpty()) {
                    tags.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getContext(), item._activitytags.get(0)._picpath, tags, false, -1);
                    if (item._activitytags.size() >= 2) {
                        tags2.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(getContext(), item._activitytags.get(1)._picpath, tags2, false, -1);
                    } else {
                        tags2.setVisibility(View.GONE);
                    }
                } else {
                    tags.setVisibility(View.GONE);
                    tags2.setVisibility(View.GONE);
                }
                if (item._isseckill == 1) {
                    imgKill.setVisibility(View.VISIBLE);
                } else {
                    imgKill.setVisibility(View.GONE);
                }
                if (item._newcustomer==1){
                    imgNew.setVisibility(View.VISIBLE);
                }else {
                    imgNew.setVisibility(View.GONE);
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), item._picpath, 6, img);
                // Makes the product image a square of half the screen width minus 44 px. For
                // example, a 1080 px wide screen gives 540 - 44 = 496 px per side.
                img.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                img.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                TextView textView = holder.getView(R.id.item_moment_old_money);
                // A zero original price means there is none, so the field is blanked. setFlags
                // replaces every paint flag with strike-through alone, which is why anti-aliasing
                // is switched back on right after.
                if (item._oprice != 0.0f) {
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.getPaint().setAntiAlias(true);
                    textView.setText("￥" + SomeUtil.killzero(item._oprice));
                } else {
                    textView.setText("");
                }
                String s = item._vicename;
                // The subtitle is cut to its first 30 characters; shorter text is shown whole.
                if (s.length() > 30) {
                    s = s.substring(0, 30);
                }
                holder.setText(R.id.item_moment_name, s);
                holder.setText(R.id.item_moment_money,  SomeUtil.killzero(item._price));
                holder.setText(R.id.tv_sale, "销量:" + item._showcount);
                TextView tvlldr = holder.getView(R.id.item_tv_islldr);
                TextView storeName = holder.getView(R.id.item_tv_storename);
                storeName.setText(item._businessname);
                storeName.setVisibility(View.VISIBLE);
                // The extra label next to the store name appears only for the business whose id is
                // 1.
                if (item._businessid == 1) {
                    tvlldr.setVisibility(View.VISIBLE);
                } else {
                    tvlldr.setVisibility(View.GONE);
                }
            }
        };
        // The grid is two columns wide and reports that it cannot scroll vertically, so it does
        // not handle vertical scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        likeadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The product id is read from likeList at the clicked position, so likeList must
                // match what the adapter is showing.
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", likeList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerSuggestion.setAdapter(likeadapter);
        recyclerSuggestion.addItemDecoration(new MomentGridItemDecoration(16, 2));
        recyclerSuggestion.setLayoutManager(gridLayoutManager);
        requestLikeProduct();
    }
    /**
     * Requests one page of suggested products (liketype 3), using the same pageNum and pageSize as
     * the order list.
     */
    private void requestLikeProduct() {
        NewNetRequest<LikeProductModel> request = new NewNetRequest<>();
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("pagenum", pageNum);
        maps.put("pagesize", pageSize);
        maps.put("liketype", 3);
        request.queryList(NEWURLAPI.LIKEPRODUCTLIST, LikeProductModel.class, maps, new NewNetRequest.OnQueryListListener<LikeProductModel>() {
            @Override
            public void success(List<LikeProductModel> data) {
                if (isDestroy) {
                    return;
                }
                // A refresh replaces the suggestions and a load-more appends them. isRefresh is
                // whatever the last refresh, load-more, reload or event set.
                if (isRefresh) {
                    likeList.clear();
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore();
                // A short page ends load-more only when there are no orders. Otherwise the order
                // request decides whether more pages exist.
                if (data.size() < pageSize) {
                    if (orderlistList.isEnmty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The "you may like" block stays hidden only while no suggestions have ever
                // arrived. An empty later page keeps the block visible if earlier items exist.
                if (data == null || data.size() == 0) {
                    if (likeList.size() == 0 || likeList == null) {
                        likeview.setVisibility(View.GONE);
                    } else {
                        likeview.setVisibility(View.VISIBLE);
                    }
                } else {
                    likeview.setVisibility(View.VISIBLE);
                }
                likeList.addAll(data);
                likeadapter.notifyDataSetChanged();

            }

            @Override
            public void login(String error) {
                // A login error here only stops the refresh animations; unlike the order and
                // action requests, it does not redirect to login.
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void fail(String error) {
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                displayMessage(error);
            }
        });
    }

    /**
     * Status filter from the fragment arguments, sent as OrderStatus with every order-list
     * request.
     */
    private String orderType;

    /**
     * Asks the server to cancel the order. On success it drops the row locally and posts
     * MineQbageEvent so other listeners can update.
     */
    private void cancelOrder(final int position, String orderid) {
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("OrderID", orderid);
        request.upLoadData(NEWURLAPI.CANCELORDER, maps, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String success) {
                dialogDismiss();
                displayMessage(success);
                dataList.remove(position);
                // A full data-set change makes every row rebind, so each button handler captures
                // its row's new index after the removal.
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MineQbageEvent());
            }

            @Override
            public void login(String error) {
                // A login error sends the user to log in and closes the progress dialog.
                gotoLogin();
                dialogDismiss();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }

    /**
     * Confirms receipt with the server. On success it removes the row, since the order no longer
     * belongs in this status list.
     */
    private void finishOrder(final int position, String orderid) {
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("OrderID", orderid);
        request.upLoadData(NEWURLAPI.ORDERFINISH, maps, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String success) {
                dialogDismiss();
                displayMessage(success);
                dataList.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String error) {
                dialogDismiss();
                gotoLogin();
                // On a login error this also finishes the hosting activity, not just the fragment.
                getActivity().finish();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }

    /**
     * Orders currently shown, in server page order. Refreshes clear it, and load-more and the two
     * actions append to it or remove from it.
     */
    List<OrderListModel> dataList = new ArrayList<>();
    /**
     * Becomes true in onCreateView. Until then, visibility changes cannot start a load.
     */
    protected boolean isInit = false;
    /**
     * Set after the first order request is issued. It is never reset, so the lazy load happens
     * once per fragment instance.
     */
    protected boolean isLoad = false;
    /**
     * Tells the response handlers whether to replace the lists (true) or append to them (false).
     * It starts as true so the first load replaces.
     */
    private boolean isRefresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isInit = true;
        Bundle bundle = getArguments();
        // The fragment needs the arguments from newInstance; without them getArguments returns
        // null and this line fails.
        orderType = bundle.getString("orderType");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The only way shown to set orderType. It is stored in the arguments so it is available again
     * when the fragment is recreated.
     */
    public static OrderFragment newInstance(String type) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    /**
     * Pagers call this when the fragment becomes the selected page. That may happen before
     * onCreateView, in which case the call from initView does the first load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Starts the first order request only if the view exists, nothing has loaded yet and the
     * fragment is visible. pageNum and isRefresh are not touched, so their current values are
     * used.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (isLoad) {
            return;
        }
        if (getUserVisibleHint()) {
            requestMyOrder();
            isLoad = true;
        } else {
            if (isLoad) {
            }
        }
    }

    /**
     * Fetches one page of orders for orderType. On success it also triggers the suggestion
     * request, so suggestions always follow orders.
     */
    private void requestMyOrder() {
        dialogShow();
        NewNetRequest<OrderListModel> request = new NewNetRequest<>();
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("OrderStatus", orderType);
        maps.put("pagenum", pageNum);
        maps.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.ORDERLIST, OrderListModel.class, maps, new NewNetRequest.OnQueryListListener<OrderListModel>() {
            @Override
            public void success(List<OrderListModel> data) {
                // The dialog is dismissed before the isDestroy check, so it is closed even when
                // the response arrives after the fragment is gone.
                dialogDismiss();
                if (isDestroy) {
                    return;
                }
                if (isRefresh) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize means there are no more orders. For example, with
                // pageSize 10, receiving 7 orders turns off further load-more. This is skipped
                // while the list shows as empty, which leaves suggestion paging available.
                if (data.size() < pageSize) {
                    if (!orderlistList.isEnmty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
                // The suggestion adapter, grid layout and decoration are built once, after the first
                // order page; every order page sends a suggestion request.
                if (recyclerSuggestion.getAdapter() == null) {
                    initLoveList();
                } else {
                    requestLikeProduct();
                }
            }

            @Override
            public void login(String error) {
                dialogDismiss();
                // Undoes the load-more page increment, so the next load-more asks for the same
                // page again. A refresh keeps page 1.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                displayMessage(error);
            }
        });
    }

    /**
     * A reload fetches orders again from page 1 as a refresh.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        isRefresh = true;
        pageNum = 1;
        requestMyOrder();
    }

    /**
     * An OrderListRefreshEvent triggers a new order request from page 1 as a refresh.
     */
    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof OrderListRefreshEvent) {
            isRefresh = true;
            pageNum = 1;
            requestMyOrder();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }
}
