/*
 * Shows coupons in one of two modes, chosen by the boolean "user" intent extra. In selection mode
 * the coupons passed in as "CustomerCouponList" are listed without paging. Tapping a usable one
 * finishes with RESULT_OK and that coupon, and "do not use" finishes with RESULT_OK and an empty
 * Intent. In coupon-center mode requestCoupon loads pages of coupons grouped by store, and each
 * store row holds its own nested coupon list. pageNum and isRefresh are shared by the refresh and
 * load-more listeners, requestCoupon and getCoupon, and they decide whether a response replaces or
 * extends lists.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.model.MyCouponListNewModel;
import com.briterel.heshanghui.model.MyCouponModel;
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

public class CouponActivity extends BaseTitleActivity {

    @BindView(R.id.coupon_recycle)
    LD_EmptyRecycleView couponRecycle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.coupon_noUse)
    TextView couponNoUse;

    /**
     * Store-grouped coupons for coupon-center mode and the backing list of adapterStore. A refresh
     * response clears it first, and a load-more response appends to it.
     */
    private List<MyCouponListNewModel> lists = new ArrayList<>();

    /**
     * Created only when user is false. requestCoupon calls notifyDataSetChanged on it after each
     * successful page.
     */
    private CommonAdapter<MyCouponListNewModel> adapterStore;

    /**
     * True when the next response should replace lists (first load, pull-to-refresh, reload after
     * claiming). False when it should append (load-more). It is set just before each requestCoupon
     * call.
     */
    private boolean isRefresh = true;

    /**
     * Read from the intent, 0 when the extra is absent, and sent as ProductID in every list
     * request.
     */
    private int productId;
    /**
     * True gives selection mode over the passed-in coupons; false, the default, gives the
     * server-loaded coupon center.
     */
    private boolean user;
    /**
     * Filled once from the intent in selection mode and never reloaded from the server.
     */
    private List<MyCouponModel> myCouponLists = new ArrayList<>();//使用列表

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected void initView() {
        mRlTitleBar.setVisibility(View.VISIBLE);
        productId = getIntent().getIntExtra("productId", 0);
        user = getIntent().getBooleanExtra("user", false);
        if (user) {
            // Both gestures are turned off because this list comes whole from the intent and has
            // no pages to fetch.
            refreshLayout.setEnableRefresh(false); // 不能下拉刷新
            refreshLayout.setEnableLoadMore(false); // 不能上拉加载
            mTvTitle.setText("使用优惠券");
            // The result Intent carries no myCouponModel extra, which sets it apart from the
            // result of picking a coupon.
            couponNoUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            });//不使用优惠券
            // The extra may be absent. The "do not use" button is shown only when at least one
            // coupon was passed.
            if (getIntent().getSerializableExtra("CustomerCouponList") != null) {//显示使用优惠券
                myCouponLists.addAll(((List<MyCouponModel>) getIntent().getSerializableExtra("CustomerCouponList")));
                if (myCouponLists.size() > 0) {
                    couponNoUse.setVisibility(View.VISIBLE);
                }
            }
            CommonAdapter<MyCouponModel> adapter = new CommonAdapter<MyCouponModel>(this, R.layout.recycler_item_coupon, myCouponLists) {
                @Override
                protected void convert(ViewHolder holder, final MyCouponModel myCouponModel, int position) {
                    RelativeLayout view = holder.getView(R.id.coupon_item_rl);
                    // _canuse 0 shows as usable and any other value as not usable now. The row
                    // click below ignores only the value 1.
                    if (myCouponModel._canuse == 0) {
                        holder.setText(R.id.coupon_item_status, "立即使用");
                    } else {
                        holder.setText(R.id.coupon_item_status, "暂不可用");
                    }
                    // The content and other coupon fields are shown only when _coupon is present.
                    if (myCouponModel._coupon != null) {
                        // Appending the Spanned from Html.fromHtml to a String keeps only its
                        // text, so the markup is removed and any styling is lost.
                        holder.setText(R.id.coupon_item_content_tv, "" + Html.fromHtml(myCouponModel._coupon._content));
                        holder.setText(R.id.coupon_item_price, "" + myCouponModel._coupon._amount);
                        // %.0f rounds to a whole number; for example, a _needamount of 99.5 is
                        // shown as "满100元可使用".
                        holder.setText(R.id.coupon_item_available, "满" + String.format("%.0f", myCouponModel._coupon._needamount) + "元可使用");
                        holder.setText(R.id.coupon_item_content, myCouponModel._coupon._coupontypevalue);
                        try {
                            // Both ends of the validity range are reformatted as yyyy-MM-dd. If
                            // either fails to parse, both raw values are shown instead.
                            holder.setText(R.id.coupon_item_time, SomeUtil.dateToStampToDate(myCouponModel._coupon._usedatevalue1, "yyyy-MM-dd") + "—" + SomeUtil.dateToStampToDate(myCouponModel._coupon._usedatevalue2, "yyyy-MM-dd"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.setText(R.id.coupon_item_time, myCouponModel._coupon._usedatevalue1 + "—" + myCouponModel._coupon._usedatevalue2);
                        }
                        // The row becomes selectable only inside the _coupon check, so a coupon
                        // without _coupon data has no click handler.
                        holder.setOnClickListener(R.id.coupon_item_rl, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (myCouponModel._canuse == 1)//不可选优惠券
                                    return;
                                // The whole model is returned as the myCouponModel extra, so
                                // MyCouponModel must be Serializable or Parcelable for this
                                // putExtra to compile.
                                Intent intent = new Intent();
                                intent.putExtra("myCouponModel", myCouponModel);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                }
            };
            // Both handlers do nothing. Selection is handled by the row click listener set in
            // convert.
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            couponRecycle.setAdapter(adapter);
            couponRecycle.setLayoutManager(new LinearLayoutManager(this));
            couponRecycle.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_normal), R.color.gray_background));
        } else {//领券中心
            mTvTitle.setText("领券中心");
            adapterStore = new CommonAdapter<MyCouponListNewModel>(this, R.layout.recycleritem_coupon_store, lists) {
                @Override
                protected void convert(ViewHolder viewHolder, final MyCouponListNewModel item, int position) {
                    // Bussiness must be non-null for every item, because its name, logo and id are
                    // read without a check.
                    viewHolder.setText(R.id.shopcartitem_storeid, item.Bussiness._businessname);
                    ImageView logoIv = viewHolder.getView(R.id.shopcartitem_storelogo);
                    GlideImageLoader.getInstance().displayRoundImage(CouponActivity.this, item.Bussiness._logpic, 3, logoIv);
                    // Opens the store page, passing the store's id as StoreID and its name as
                    // businessName.
                    viewHolder.getView(R.id.item_tv_gostore).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(CouponActivity.this, StoreActivity.class)
                                    .putExtra("StoreID", item.Bussiness._businessid)
                                    .putExtra("businessName", item.Bussiness._businessname));
                        }
                    });

                    // A new nested adapter is built over item.CouponList each time the row is
                    // bound, so the inner list always shows the row's current data.
                    RecyclerView popRecy = viewHolder.getView(R.id.shopcartitem_recyclerview);
                    CommonAdapter<CouponListModel> adapterProduct = new CommonAdapter<CouponListModel>(CouponActivity.this, R.layout.recycler_item_coupon, item.CouponList) {
                        @Override
                        protected void convert(ViewHolder holder, final CouponListModel couponModel, int position) {
                            RelativeLayout view = holder.getView(R.id.coupon_item_rl);
                            // Summary passed on to the product list. Type 1 gives "直减" plus the
                            // unformatted amount, e.g. 20.0 gives "直减20.0". Any other type gives
                            // "满X减Y" in whole numbers, e.g. needamount 100 and amount 20 give
                            // "满100减20".
                            String s = couponModel._usertype == 1 ? "直减" + couponModel._amount : "满" + String.format("%.0f", couponModel._needamount) + "减" + String.format("%.0f", couponModel._amount);
                            // Once _mycount reaches _getcount, the row offers "立即使用" and opens the
                            // product list for this coupon. Below that count it offers "立即领取" and
                            // claims the coupon through getCoupon.
                            if (couponModel._mycount >= couponModel._getcount) {
                                holder.setText(R.id.coupon_item_status, "立即使用");
                                String finalS = s;
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(CouponActivity.this, CouponProductListActivity.class)
                                                .putExtra("couponID", couponModel._couponid)
                                                .putExtra("info", finalS));
                                    }
                                });
                            } else {
                                holder.setText(R.id.coupon_item_status, "立即领取");
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getCoupon(couponModel._couponid);
                                    }
                                });
                            }
                            holder.setText(R.id.coupon_item_content_tv, "" + Html.fromHtml(couponModel._content));
                            // In this list the amount is rounded to a whole number, while the
                            // selection list prints it unformatted.
                            holder.setText(R.id.coupon_item_price, "" + String.format("%.0f", couponModel._amount));
                            holder.setText(R.id.coupon_item_available, "满" + String.format("%.0f", couponModel._needamount) + "元可使用");
                            holder.setText(R.id.coupon_item_content, couponModel._coupontypevalue);
                            try {
                                holder.setText(R.id.coupon_item_time, SomeUtil.dateToStampToDate(couponModel._usedatevalue1, "yyyy-MM-dd") + "—" + SomeUtil.dateToStampToDate(couponModel._usedatevalue2, "yyyy-MM-dd"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                holder.setText(R.id.coupon_item_time, couponModel._usedatevalue1 + "—" + couponModel._usedatevalue2);
                            }
                        }
                    };
                    adapterProduct.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    popRecy.setAdapter(adapterProduct);
                    popRecy.setLayoutManager(new LinearLayoutManager(CouponActivity.this));

                }
            };
            couponRecycle.setAdapter(adapterStore);
            couponRecycle.setLayoutManager(new LinearLayoutManager(this));
            couponRecycle.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_normal), R.color.gray_background));
        }


        // A refresh restarts at page 1 and turns load-more back on. In selection mode refreshing
        // is disabled, so gestures never reach this listener there.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                requestCoupon();
                refreshLayout.setEnableLoadMore(true);
            }
        });

        // pageNum is advanced before the request. If the request fails, fail() steps it back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                isRefresh = false;
                requestCoupon();
            }
        });

        couponRecycle.setEmptyView(emptyview);
        // Only the coupon center loads on opening; selection mode already has its data from the
        // intent.
        if (!user) {//领券中心
            requestCoupon();
        }
    }

    /**
     * Fetches one page of the claimable coupons for productId.
     */
    private void requestCoupon() {
        // Each of the three callbacks below calls dialogDismiss, matching this dialogShow.
        dialogShow();
        NewNetRequest<MyCouponListNewModel> netRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        netRequest.queryList(NEWURLAPI.COUPONLISTNEW, MyCouponListNewModel.class, map,
                new NewNetRequest.OnQueryListListener<MyCouponListNewModel>() {
                    @Override
                    public void success(List<MyCouponListNewModel> netModels) {
                        dialogDismiss();
                        // On a refresh the old rows are dropped only once new data has arrived, so
                        // a failed refresh leaves the current list in place.
                        if (isRefresh) {
                            lists.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // A short page is taken as the last one, including an empty page. For
                        // example, if pageSize were 10, a page of 7 items stops further load-more.
                        if (netModels.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Appended after any clear, so a refresh shows exactly this page and a
                        // load-more adds it to the end.
                        lists.addAll(netModels);
                        adapterStore.notifyDataSetChanged();
                        couponRecycle.setEmptyView(emptyview);
                    }

                    @Override
                    public void login(String message) {
                        // A login response closes the dialog, shows the message and sends the user
                        // to the login screen. The refresh and load-more indicators are not
                        // finished here.
                        dialogDismiss();
                        displayMessage(message);
                        gotoLogin();
                        couponRecycle.setEmptyView(emptyview);
                    }

                    @Override
                    public void fail(String error) {
                        dialogDismiss();
                        displayMessage(error);
                        // A failed refresh finishes with a failure flag and keeps the current
                        // rows. A failed load-more steps pageNum back, e.g. from 3 to 2, so the
                        // next pull asks for page 3 again.
                        if (isRefresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore();
                            pageNum--;
                        }
                        couponRecycle.setEmptyView(emptyview);
                    }
                });
    }

    //领取优惠券
    private void getCoupon(int couponID) {
        // Claims the coupon by CouponID. Success reloads the coupon center from its first page.
        dialogShow();
        NewNetRequest<MyCouponListNewModel> netRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CouponID", couponID);
        netRequest.upLoadData(NEWURLAPI.GETCOUPON, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
                // The dialog stays open here because requestCoupon shows its own and closes it on
                // completion; the reload starts again from page 1 and picks up the claimed state.
                displayMessage(message);
                pageNum = 1;
                isRefresh = true;
                requestCoupon();
            }

            @Override
            public void login(String message) {
                // The dialog is closed and the user is sent to login without the message being
                // shown.
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                // On failure the list is not reloaded, so the row keeps offering to claim the
                // coupon.
                dialogDismiss();
                displayMessage(error);
            }
        });
    }
}
