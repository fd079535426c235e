/*
 * Lists a product's coupons in a popup and lets the user claim them over the network. The
 * constructor takes the host Activity, the window whose alpha is animated and the coupon list.
 * initView configures the popup and its dismiss listener, then initData binds the list to a
 * RecyclerView through a CommonAdapter. showAtLocation fades the window from 1 to 0.4 alpha, and
 * dismissal fades it back. Tapping a claimable row calls getCoupon; its success callback marks
 * that model as claimed and refreshes the adapter, so the row redraws as claimed.
 */
package com.briterel.heshanghui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品优惠券的弹框
 */

public class ProductCouponPopupWindow extends PopupWindow {

    private Activity context;
    private View myView;
    private WindowManager.LayoutParams lp;
    private Window window;

    private RecyclerView recyclerView;
    private List<CouponListModel> models;
    private CommonAdapter<CouponListModel> adapter;
    /**
     * Set to true after a successful claim in getCoupon.
     */
    boolean isgeted = false;

    /**
     * window must be non-null, since initView reads its attributes right away. datas may be null,
     * in which case no adapter is attached.
     */
    public ProductCouponPopupWindow(Activity context, Window window, List<CouponListModel> datas) {
        super(context);
        this.context = context;
        this.models = datas;
        this.window = window;
        initView();
    }


    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.popupwindow_productcoupon, null);
        recyclerView = (RecyclerView) myView.findViewById(R.id.recycler);
        this.setContentView(myView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 设置可触摸弹出框以外区域
        this.setOutsideTouchable(true);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置背景颜色
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // lp is captured once and shared by both fade animations, so each frame writes this same
        // LayoutParams object back with a new alpha.
        lp = window.getAttributes();
        this.setClippingEnabled(false);

        // Any dismissal, whether from an outside tap, the back key or dismiss(), runs the fade
        // back to full opacity.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeLight2close();
            }
        });
        initData();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming starts after the popup is shown and runs from 1 to 0.4 over 300 ms.
        // showAsDropDown is not overridden, so showing it that way skips the dimming.
        changeLight2Show();
    }

    /**
     * 当popwindow关闭时，改变手机屏幕的亮度
     */
    private void changeLight2close() {
        //此处整体变化是从0.4-1，所以透明度随着增大的
        final ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 1f);
        //设置变化的时间
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //获得0.4-1的动态变化的值
                float value = (float) valueAnimator.getAnimatedValue();
                // alpha applies to the whole host window, so at 0.4 everything behind the popup is
                // drawn at 40% opacity.
                lp.alpha = value;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * 当popwindow开启时，改变手机屏幕的亮度
     */
    private void changeLight2Show() {
        //此处整体变化是从1-0.4，所以透明度随着减小的
        final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.4f);
        //设置变化的时间
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //获得1-0.4动态变化的值
                float value = (float) valueAnimator.getAnimatedValue();
                lp.alpha = value;
                window.setAttributes(lp);
            }
        });
    }


    /**
     * 初始化优惠券数据与适配器
     */
    private void initData() {
        // With a null list the RecyclerView stays empty, so no row can trigger a claim.
        if (models == null) {
            return;
        }
        adapter = new CommonAdapter<CouponListModel>(context, R.layout.recycler_item_coupon, models) {
            @Override
            protected void convert(ViewHolder holder, final CouponListModel couponListModel, final int position) {
                RelativeLayout rl = (RelativeLayout) holder.getView(R.id.coupon_item_rl);
                TextView price = (TextView) holder.getView(R.id.coupon_item_price);
                TextView full = (TextView) holder.getView(R.id.coupon_item_money);
                TextView status = (TextView) holder.getView(R.id.coupon_item_status);
                String str = "";
                // A _usertype of 1 shows a flat reduction with the raw amount. Any other value
                // shows threshold text with both numbers rounded to no decimals, e.g. _needamount
                // 100.0 and _amount 10.0 give 满100减10.
                if (couponListModel._usertype == 1) {
                    str = "直减" + couponListModel._amount;
                } else {
                    str = "满" + String.format("%.0f", couponListModel._needamount) + "减" + String.format("%.0f", couponListModel._amount);
                }
                // The listener is cleared first because RecyclerView reuses holders. Without this,
                // a recycled row showing a claimed or exhausted coupon could keep an earlier row's
                // claim listener.
                rl.setOnClickListener(null);
                // A row counts as claimed once _mycount reaches _getcount (e.g. 1 and 1) or a
                // claim in this popup set _isgeted. Only otherwise is the stock compared.
                if (couponListModel._mycount >= couponListModel._getcount || couponListModel._isgeted) {
                    holder.setText(R.id.coupon_item_status,"已领取");
                    holder.getView(R.id.coupon_item_status).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.product_storebtn_finish_shape));
                } else {
                    // Equal _couponcount and _num shows the all-taken label with no click handler;
                    // only the remaining case becomes clickable.
                    if (couponListModel._couponcount == couponListModel._num) {
                        holder.setText(R.id.coupon_item_status,"已被抢光");
                    } else {
                        holder.setText(R.id.coupon_item_status,"立即领取");
                        rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // getCoupon returns before the network reply arrives, so this is
                                // always false. The status is then updated by
                                // notifyDataSetChanged inside the success callback.
                                if (getCoupon(couponListModel._couponid, position)) {
                                    holder.setText(R.id.coupon_item_status,"已领取");
                                }
                            }
                        });
                    }
                }
                // Concatenating the result of Html.fromHtml with a string keeps only its text, so
                // the markup in _content becomes plain text and its styling is lost.
                holder.setText(R.id.coupon_item_content_tv,"" + Html.fromHtml(couponListModel._content));
                holder.setText(R.id.coupon_item_price,"" + couponListModel._amount);
                holder.setText(R.id.coupon_item_available,couponListModel._couponname);
                holder.setText(R.id.coupon_item_content,str);
                // If either date fails to parse, both raw values are shown instead, joined by the
                // same dash.
                try {
                    holder.setText(R.id.coupon_item_time,SomeUtil.dateToStampToDate(couponListModel._usedatevalue1, "yyyy-MM-dd") + "—" + SomeUtil.dateToStampToDate(couponListModel._usedatevalue2, "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.setText(R.id.coupon_item_time,couponListModel._usedatevalue1 + "—" + couponListModel._usedatevalue2);
                }
            }
        };
        // Row taps are handled by the listener on coupon_item_rl, so these item callbacks do
        // nothing and long clicks are not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


    /**
     * This returns false, because the result of this request arrives later and is applied in the
     * success callback.
     */
    private boolean getCoupon(int rid, final int position) {
        NewNetRequest request = new NewNetRequest<String>();
        Map<String, Object> params = new HashMap<>();
        // Only the coupon id is sent; the callback keeps position so it can update the matching
        // model.
        params.put("CouponID", rid);
        request.upLoadData(NEWURLAPI.GETCOUPON, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                isgeted = true;
                // Setting _isgeted sends the next bind into the claimed branch, so
                // notifyDataSetChanged redraws the row as claimed without a click handler.
                models.get(position)._isgeted = true;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                // The message is shown and LoginActivity is started; the popup stays open and the
                // coupon remains claimable.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void fail(String msg) {
                // A failure only shows the message and leaves the model unchanged, so the row can
                // be tapped again.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
        return false;
    }


}
