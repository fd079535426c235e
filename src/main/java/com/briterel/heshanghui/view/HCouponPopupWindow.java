/*
 * Shows a full-screen popup that lists the given coupons and titles them with their total amount.
 * Each row either claims a coupon over the network or, once the user holds it, opens that coupon's
 * product list. The constructor stores the activity and list, then initView inflates and
 * configures the popup and initData binds the rows. The list reference is kept, not copied, so a
 * successful claim changes the caller's list entry too and re-binds the rows. The claimed row then
 * switches from the claim button to the use button.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.briterel.heshanghui.activity.CouponProductListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领取优惠券弹框
 */

public class HCouponPopupWindow extends PopupWindow {
    private Activity context;
    List<CouponListModel> list;
    private View myView;
    private Window window;
    private WindowManager.LayoutParams lp;
    private RecyclerView recyclerView;
    private CommonAdapter<CouponListModel> adapter;

    public HCouponPopupWindow(Activity context, List<CouponListModel> list) {
        super(context);
        this.context = context;
        this.list = list;
        initView();
    }


    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.popupwindow_coupon, null);
        recyclerView = (RecyclerView) myView.findViewById(R.id.recyclerView);
        TextView coupon_title = (TextView) myView.findViewById(R.id.coupon_title);
        ImageView dismiss = (ImageView) myView.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The amounts are summed as a float and then truncated, so amounts 5.5 and 10 give 15.5
        // and the title shows 15; an empty list shows 0.
        float count = 0f;
        for (CouponListModel couponListModel : list) {
            count += couponListModel._amount;
        }
        // The cast is needed because %d accepts only integral arguments; formatting a float here
        // would throw at runtime.
        coupon_title.setText(String.format("送你%d元优惠券", (int) count));

        this.setContentView(myView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        window = context.getWindow();
        lp = window.getAttributes();
        this.setClippingEnabled(true);
        // A fully transparent background lets the inflated layout supply all the visuals while
        // still giving the popup a background drawable for outside-touch handling.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        initData();
    }

    private void initData() {
        // convert runs for every row each time the adapter is notified, so a row's button text and
        // listener always follow the current _mycount.
        adapter = new CommonAdapter<CouponListModel>(context, R.layout.homecouponlist, list) {
            @Override
            protected void convert(ViewHolder holder, final CouponListModel couponListModel, final int position) {
                TextView coupon_tv_money = holder.getView(R.id.coupon_tv_money);
                TextView coupon_tv_arrive = holder.getView(R.id.coupon_tv_arrive);
                TextView coupon_tv_scope = holder.getView(R.id.coupon_tv_scope);
                TextView coupon_tv_Exp = holder.getView(R.id.coupon_tv_Exp);
                // Concatenating with an empty string uses Java's default string form of the
                // amount, with no formatting applied.
                coupon_tv_money.setText(couponListModel._amount + "");
                // A _coupontype other than 1 or 2 leaves the scope text as it was.
                if (couponListModel._coupontype == 1) {
                    coupon_tv_scope.setText("指定商品");
                } else if (couponListModel._coupontype == 2) {
                    coupon_tv_scope.setText("全场商品");
                }
                // The text is final so the "use now" listener can capture it and pass the same
                // text to the product list as the "info" extra.
                final String finalInfo;
                if (couponListModel._usertype == 1) {
                    finalInfo = "直减" + couponListModel._amount;
                } else {
                    // %.0f rounds _needamount to a whole number, so 100.0 prints as 100 and 99.5
                    // as 100; this also means the field must be a floating-point type.
                    finalInfo = "满" + String.format("%.0f", couponListModel._needamount) + "减" + couponListModel._amount;
                }
                coupon_tv_arrive.setText(finalInfo);
                // A positive count means the user already holds the coupon, so the button closes
                // the popup and opens the product list for it; a negative count sets neither text
                // nor listener.
                if (couponListModel._mycount > 0) {
                    holder.setText(R.id.coupon_tv_receive, "立即使用");
                    holder.getView(R.id.coupon_tv_receive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            context.startActivity(new Intent(context, CouponProductListActivity.class)
                                    .putExtra("couponID", couponListModel._couponid)
                                    .putExtra("info", finalInfo));

                        }
                    });
                } else if (couponListModel._mycount == 0) {
                    holder.setText(R.id.coupon_tv_receive, "领取");
                    holder.getView(R.id.coupon_tv_receive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row position is passed along so the success callback can update
                            // that same list entry.
                            getCoupon(couponListModel._couponid, position);
                        }
                    });
                }
                coupon_tv_Exp.setText("有效期:" + couponListModel._usedatevalue1 + "-" + couponListModel._usedatevalue2);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Refreshes the rows immediately after the adapter and layout manager are attached.
        adapter.notifyDataSetChanged();

    }

    private void getCoupon(int couponID, final int position) {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // The server expects the coupon id under the key "CouponID".
        map.put("CouponID", couponID);
        request.upLoadData(NEWURLAPI.GETCOUPON, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
                Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                // Setting _mycount to 1 and notifying makes convert re-bind this row with the
                // "立即使用" button, without fetching the list again.
                list.get(position)._mycount = 1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                // The popup stays open while the login screen starts, so the user can return to it
                // and claim again.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void fail(String message) {
                // On failure only the server message is shown, and the row keeps its claim button.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

        });
    }
}
