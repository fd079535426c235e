/*
 * Lists the user's coupons for one status, grouped by store: each outer row shows a store and
 * holds its own nested list of that store's coupons. newInstance stores the status in the
 * arguments, and onCreateView reads it back and sets isInit. The first fetch waits until the view
 * is set up and the fragment is visible, whichever of setUserVisibleHint or initView comes second.
 * requestCoupon replaces or extends the shared lists behind the outer adapter, as chosen by
 * isRefresh. Pull-to-refresh goes back to page 1, while load-more advances pageNum and steps it
 * back if the request fails.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.activity.CouponProductListActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.model.MyCouponListNewModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠卷列表界面
 * 0:未使用 1:已经使用 2:过期
 */

public class MyCouponFragment extends BaseFragmentNoTitle {

    LD_EmptyRecycleView couponRecycle;
    RelativeLayout emptyview;
    SmartRefreshLayout refreshLayout;

    /**
     * Backs adapterStore directly and is never replaced: it is changed in place, and the adapter
     * is then told to redraw.
     */
    private List<MyCouponListNewModel> lists = new ArrayList<>();
    private CommonAdapter<MyCouponListNewModel> adapterStore;
    /**
     * Read from the arguments and the same for the fragment's whole life, so every coupon row
     * takes the same branch in the nested convert.
     */
    private int status;
    /**
     * Decides in the callbacks whether a response replaces the list or is appended. It starts true
     * so the first automatic load replaces.
     */
    private boolean isRefresh = true;

    public static MyCouponFragment newInstance(int status) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isInit marks that the view is being built and isLoad that the first fetch was started;
     * together they make isCanLoadData fetch at most once.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base onCreateView runs, so if that call reaches initView, the
        // isCanLoadData at its end already sees isInit.
        isInit = true;
        status = getArguments().getInt("status");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {

        adapterStore = new CommonAdapter<MyCouponListNewModel>(getContext(), R.layout.recycleritem_coupon_store, lists) {
            @Override
            protected void convert(ViewHolder holder, final MyCouponListNewModel myCouponListNewModel, int i) {
                holder.setText(R.id.shopcartitem_storeid, myCouponListNewModel.Bussiness._businessname);
                ImageView headview = (ImageView) holder.getView(R.id.shopcartitem_storelogo);
                GlideImageLoader.getInstance().displayRoundImage(MyCouponFragment.this.getContext(), myCouponListNewModel.Bussiness._logpic, 3, headview);
                holder.getView(R.id.item_tv_gostore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyCouponFragment.this.getContext(), StoreActivity.class).putExtra("StoreID", myCouponListNewModel.Bussiness._businessid).putExtra("businessName", myCouponListNewModel.Bussiness._businessname));
                    }
                });
                RecyclerView shopcartitem_recyclerview = (RecyclerView) holder.getView(R.id.shopcartitem_recyclerview);
                // A new nested adapter over this store's CouponList is created each time a store
                // row is bound, replacing whatever the reused row showed before.
                CommonAdapter<CouponListModel> adapter = new CommonAdapter<CouponListModel>(getActivity(), R.layout.recycler_item_coupon, myCouponListNewModel.CouponList) {
                    @Override
                    protected void convert(ViewHolder holder, final CouponListModel couponListModel, int position) {
                        RelativeLayout coupon_item_rl = (RelativeLayout) holder.getView(R.id.coupon_item_rl);
                        TextView coupon_item_price = (TextView) holder.getView(R.id.coupon_item_price);
                        TextView coupon_item_money = (TextView) holder.getView(R.id.coupon_item_money);
                        final String content;
                        // content is the label passed to CouponProductListActivity as info. For
                        // _usertype 1 it carries only the amount; otherwise it also includes the
                        // spending threshold.
                        if (couponListModel._usertype == 1) {
                            content = "直减" + couponListModel._amount;
                        } else {
                            // %.0f prints the threshold without decimals, rounding half up, so a
                            // _needamount of 100 prints as 100 and 99.5 as 100. _amount is
                            // appended as it stands.
                            content = "满" + String.format("%.0f", Float.valueOf(couponListModel._needamount)) + "减" + couponListModel._amount;
                        }
                        // Only unused coupons (status 0) get a click target; used and expired rows
                        // only show their label. Because status is fixed, a recycled row never
                        // keeps a listener from another branch.
                        if (status == 0) {
                            holder.setText(R.id.coupon_item_status, "立即使用");
                            coupon_item_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), CouponProductListActivity.class).putExtra("couponID", couponListModel._couponid).putExtra("info", content));
                                }
                            });
                        } else if (status == 1) {
                            holder.setText(R.id.coupon_item_status, "已经使用");
                        } else if (status == 2) {
                            holder.setText(R.id.coupon_item_status, "已经过期");
                            // Expired coupons grey out their price and money text; the other
                            // statuses leave the colours from the layout.
                            coupon_item_price.setTextColor(getResources().getColor(R.color.hint_color));
                            coupon_item_money.setTextColor(getResources().getColor(R.color.hint_color));
                        }
                        // Concatenating with an empty string turns the Spanned from Html.fromHtml
                        // into plain text, so markup in _content is stripped rather than styled.
                        holder.setText(R.id.coupon_item_content_tv, "" + Html.fromHtml(couponListModel._content));
                        holder.setText(R.id.coupon_item_price, "" + couponListModel._amount);
                        holder.setText(R.id.coupon_item_available, "满" + String.format("%.0f", Float.valueOf(couponListModel._needamount)) + "元可使用");
                        holder.setText(R.id.coupon_item_content, couponListModel._coupontypevalue);
                        // dateToStampToDate can throw ParseException. The catch then shows the two
                        // raw date values with the same dash between them.
                        try {
                            holder.setText(R.id.coupon_item_time, SomeUtil.dateToStampToDate(couponListModel._usedatevalue1, "yyyy-MM-dd") + "—" + SomeUtil.dateToStampToDate(couponListModel._usedatevalue2, "yyyy-MM-dd"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.setText(R.id.coupon_item_time, couponListModel._usedatevalue1 + "—" + couponListModel._usedatevalue2);
                        }
                    }

                };
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                shopcartitem_recyclerview.setAdapter(adapter);

                shopcartitem_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            }

        };
        couponRecycle.setAdapter(adapterStore);
        couponRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponRecycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_normal), R.color.gray_background));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                requestCoupon();
                refreshlayout.setEnableLoadMore(true);
            }
        });
        // Load-more asks for the page after the last one loaded; finishFailedRequest steps pageNum
        // back if this request fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                isRefresh = false;
                requestCoupon();
            }
        });
        // Covers a fragment that was already visible before its view existed, since that earlier
        // setUserVisibleHint call returned at the isInit check.
        isCanLoadData();
    }

    /**
     * Fetches only once the view has been created and the fragment is visible. After the first
     * fetch isLoad stays true even if that request fails, so later visibility changes never reload
     * and only pull-to-refresh fetches again.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (isLoad) {
            return;
        }
        if (getUserVisibleHint()) {
            requestCoupon();
            isLoad = true;
        } else {
            if (isLoad) {
            }
        }
    }

    /**
     * The request sends CouponStatus and the page, so load-more asks for the next page.
     */
    private void requestCoupon() {
        // Every path of the callback dismisses this dialog before doing anything else.
        dialogShow();
        NewNetRequest<MyCouponListNewModel> netRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("CouponStatus", status);
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        netRequest.queryList(NEWURLAPI.MYCOUPONLISTNEW, MyCouponListNewModel.class, params, new NewNetRequest.OnQueryListListener<MyCouponListNewModel>() {
            @Override
            public void success(List<MyCouponListNewModel> data) {
                dialogDismiss();
                // On a refresh the old rows are cleared only now, after the response, so the
                // previous list stays on screen until new data arrives.
                if (isRefresh) {
                    lists.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A short page marks the end. With a pageSize of 10, a second page of 4 items
                // stops further load-more, while a full page of 10 leaves it on.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                lists.addAll(data);
                // setEmptyView is first called here or in the failure callbacks, so the empty view
                // is attached only after a first response or failure.
                couponRecycle.setEmptyView(emptyview);
                adapterStore.notifyDataSetChanged();

            }

            @Override
            public void login(String message) {
                dialogDismiss();
                finishFailedRequest();
                displayMessage(message);
                gotoLogin();
                couponRecycle.setEmptyView(emptyview);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                finishFailedRequest();
                displayMessage(message);
                couponRecycle.setEmptyView(emptyview);
            }
        });
    }


    /**
     * Closes whichever indicator the failed request started. For load-more it also undoes the
     * increment so the same page is asked for next time.
     */
    private void finishFailedRequest() {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            // For example, a load-more from page 2 raises pageNum to 3; if that fails it drops
            // back to 2, and the next load-more requests page 3 again.
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }


}
