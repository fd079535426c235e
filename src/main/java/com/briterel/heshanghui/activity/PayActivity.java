/*
 * Shows the payment-method screen for an order, a rental or a postage fee, lets the user pick
 * Alipay or WeChat, and hands the choice to a worker activity. initView reads the launch extras,
 * loads the order model and fills the price views for the current mode. mListener wires the taps,
 * and the confirm tap starts PayPostActivity, RentPaymentActivity or PaymentActivity for a result
 * under CODE_PAY. onActivityResult reacts to the codes those activities return: it posts EventBus
 * refresh events, may open the order list, and then closes this screen.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.LeaseDetailEvent;
import com.briterel.heshanghui.event.LeaseListRefreshEvent;
import com.briterel.heshanghui.event.LiuliangKaDialogEvent;
import com.briterel.heshanghui.event.OrderDetailRefreshEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.paymodule.PaywayType;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：支付选择界面
 */
public class PayActivity extends BaseTitleActivity {
    /**
     * Radio-style icons indexed by setImageData. Index 0 is the Alipay icon and index 1 the WeChat
     * icon, in the order mIint adds them.
     */
    private List<ImageView> imageViews;
    /**
     * Request code for every worker activity started from the confirm button; onActivityResult
     * only reacts to results under this code.
     */
    private static final int CODE_PAY = 108;
    TextView tvSure;
    TextView tvPrice;
    ImageView ivWeixin;
    ImageView ivZhifubao;
    LinearLayout llWeixin;
    LinearLayout llAlipay;
    LinearLayout llAll;
    TextView tvDay;
    LinearLayout llLease;
    TextView tvLeasePrice;
    TextView tvBrokePrice;
    RelativeLayout llBroke;
    /**
     * Selected pay method, forwarded as the pay_way extra. It defaults to Alipay, matching
     * currentIndex 0.
     */
    private int payType = PaywayType.ALI_PAY.getType();
    /**
     * currentIndex and beforeIndex both start at 0, so the Alipay icon is taken as selected until
     * another index is chosen.
     */
    private int currentIndex = 0;
    private int beforeIndex = 0;
    private boolean isRent = false;
    private boolean isPost = false;
    OrderSaveModel model;
    /**
     * Postage amount parsed from the Amount string extra, or 0 when that extra is absent; it is
     * only shown and forwarded in postage mode.
     */
    private float postAmount;
    private String RecardID;
    private boolean isOrderFragment = false;
    /**
     * Starts this screen with only the model and isRent extras, so isPost, Amount, RecardID and
     * isOrderFragment keep their defaults of false, 0, null and false.
     */
    public static void startToMe(Context context,OrderSaveModel model,boolean israted) {
        context.startActivity(new Intent(context, PayActivity.class).putExtra("model", model)
                .putExtra("isRent", israted));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbaoorder_pay;

    }
    @Override
    protected void initView() {
        // The mode flags are read first because mIint and the title branch below depend on isPost
        // and isRent. Float.parseFloat throws NumberFormatException if Amount is present but is
        // not a number.
        isRent = getIntent().getBooleanExtra("isRent", false);
        isPost = getIntent().getBooleanExtra("isPost", false);
        if (getIntent().getStringExtra("Amount") != null) {
            postAmount = Float.parseFloat(getIntent().getStringExtra("Amount"));
        } else {
            postAmount = 0f;
        }
        RecardID = getIntent().getStringExtra("RecardID");
        isOrderFragment = getIntent().getBooleanExtra("isOrderFragment", false);

        // mIint must run before the rent branch below, because mIint is where model is read from
        // the intent.
        mIint();
        mListener();
        // Postage mode takes priority over rent mode when both flags are set, because it is
        // checked first.
        if (isPost) {
            mTvTitle.setText("邮费支付");
        } else if (isRent) {
            mTvTitle.setText("租金支付");
            llLease.setVisibility(View.VISIBLE);
            tvDay.setText(model.Day);
            // The broke row is shown only when refund method 3 applies and BrokeAmount is
            // non-zero; otherwise the row is hidden.
            if (model.BrokeAmount != 0f && model._refundmethod == 3) {
                tvBrokePrice.setText(String.format("￥%.2f", model.BrokeAmount));
            } else {
                llBroke.setVisibility(View.GONE);
            }
            // Under refund method 3 the lease price is shown net of the broke amount. For example,
            // Amount 100 and BrokeAmount 20 show ￥80.00 here, while tvPrice still shows ￥100.00.
            if (model._refundmethod == 3) {
                tvLeasePrice.setText(String.format("￥%.2f", model.Amount - model.BrokeAmount));
            } else {
                tvLeasePrice.setText(String.format("￥%.2f", model.Amount));
            }

        } else {
            mTvTitle.setText("支付");
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    private void mIint() {
        imageViews = new ArrayList<>();
        imageViews.add(ivZhifubao);
        imageViews.add(ivWeixin);
        model = (OrderSaveModel) getIntent().getSerializableExtra("model");
        if (isPost) {
            // Postage mode shows the parsed postAmount, and every other mode shows the model's
            // Amount, both with two decimals.
            tvPrice.setText(String.format("￥%.2f", postAmount));
        } else {
            tvPrice.setText(String.format("￥%.2f", model.Amount));
        }
    }

    private void mListener() {
        // The icon and its surrounding row select the same method, so a tap on either updates
        // payType and the check icons in the same way.
        ivZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.ALI_PAY.getType();
                setImageData(0);
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.ALI_PAY.getType();
                setImageData(0);
            }
        });
        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.WECHAT_PAY.getType();
                setImageData(1);
            }
        });
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.WECHAT_PAY.getType();
                setImageData(1);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Postage payments pass the record id and the amount as a string. Order and rent
                // payments pass the model instead, and PaymentActivity uses isOrderFragment to
                // decide whether OrderID is also sent.
                if (isPost) {
                    intent.setClass(PayActivity.this, PayPostActivity.class);
                    intent.putExtra("RecardID", RecardID);
                    intent.putExtra("Amount", String.valueOf(postAmount));
                    intent.putExtra("pay_way", payType);
                    startActivityForResult(intent, CODE_PAY);
                } else {
                    if (isRent) {
                        intent.setClass(PayActivity.this, RentPaymentActivity.class);
                    } else {
                        intent.setClass(PayActivity.this, PaymentActivity.class);
                    }
                    intent.putExtra("pay_way", payType);
                    intent.putExtra("model", model);
                    intent.putExtra("isOrderFragment", isOrderFragment);
                    startActivityForResult(intent, CODE_PAY);
                }
            }
        });
    }

    /**
     * Moves the check mark between the two icons, and returns early when the tapped method is
     * already selected. Example: starting from Alipay (0), a WeChat tap sets currentIndex to 1,
     * checks icon 1, unchecks icon 0 through beforeIndex, then records 1 as the new beforeIndex.
     */
    private void setImageData(int index) {
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        imageViews.get(currentIndex).setImageResource(R.drawable.icon_checked);
        imageViews.get(beforeIndex).setImageResource(R.drawable.icon_checkno);
        beforeIndex = currentIndex;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes other than 802, 824 and 816 leave this screen open. That includes
        // RESULT_CANCELED, which arrives when a worker finishes without setting a result.
        switch (requestCode) {
            case CODE_PAY:
                switch (resultCode) {
                    // 802 is handled as success. Rent payments post the lease refresh events. All
                    // other payments, postage included, post the cart and order refresh events and
                    // open MyOrderActivity at page 2. Postage mode also posts
                    // LiuliangKaDialogEvent.
                    case 802:
                        displayMessage("支付成功");
                        if (isRent) {
                            EventBus.getDefault().post(new LeaseListRefreshEvent());
                            EventBus.getDefault().post(new LeaseDetailEvent());
                        } else {
                            EventBus.getDefault().post(new CartRefreshEvent());
                            EventBus.getDefault().post(new OrderListRefreshEvent());
                            EventBus.getDefault().post(new OrderDetailRefreshEvent());
                            Intent intent = new Intent(PayActivity.this, MyOrderActivity.class);
                            intent.putExtra("page", 2);
                            startActivity(intent);
                        }
                        if (isPost) {
                            EventBus.getDefault().post(new LiuliangKaDialogEvent());
                        }
                        finish();
                        break;
                    // 824 closes this screen without a message here; the worker activities show
                    // their own text for it.
                    case 824:
                        finish();
                        break;
                    // 816 is shown as a cancelled payment. Outside postage mode the user is sent
                    // to MyOrderActivity at page 0 and this screen closes; in postage mode this
                    // screen stays open.
                    case 816:
                        displayMessage("取消支付");
                        if(!isPost) {
                            Intent intent = new Intent(PayActivity.this, MyOrderActivity.class);
                            intent.putExtra("page", 0);
                            startActivity(intent);
                            finish();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLoad();
    }

    private void mLoad() {
    }
}
