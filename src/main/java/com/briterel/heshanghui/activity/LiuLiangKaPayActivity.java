/*
 * Pay screen for a data-card top-up: it shows the "price" extra, lets the user choose Alipay or
 * WeChat, and on confirm starts LiuliangkaPaymentActivity with the chosen pay_way and the price.
 * The result code returned from that screen decides what happens here: success posts
 * LiuliangKaRefreshEvent and closes, and the other known codes show a message or close.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.paymodule.PaywayType;
import com.tm.gmy.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays a data-card top-up of "price": the user picks Alipay or WeChat and LiuliangkaPaymentActivity
 * runs the payment.
 */
public class LiuLiangKaPayActivity extends BaseTitleActivity {
    /**
     * Request code that ties the payment screen's result to onActivityResult.
     */
    private static final int CODE_PAY = 108;
    private ImageView ivZhifubao;
    private ImageView ivWeixin;
    /**
     * WeChat stays the chosen way until the user taps another.
     */
    private int payType = PaywayType.WECHAT_PAY.getType();
    private float price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liu_liang_ka_pay;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("支付");
        // A missing extra gives 0; the label shows two decimals, so 30 becomes "￥30.00".
        price = getIntent().getFloatExtra("price", 0);
        ((TextView) findViewById(R.id.tv_price)).setText(String.format("￥%.2f", price));
        ivZhifubao = (ImageView) findViewById(R.id.iv_zhifubao);
        ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_alipay:
                        select(PaywayType.ALI_PAY.getType());
                        break;
                    case R.id.ll_weixin:
                        select(PaywayType.WECHAT_PAY.getType());
                        break;
                    case R.id.tv_sure:
                        startActivityForResult(new Intent(LiuLiangKaPayActivity.this, LiuliangkaPaymentActivity.class)
                                .putExtra("pay_way", payType).putExtra("price", price), CODE_PAY);
                        break;
                }
            }
        };
        findViewById(R.id.ll_alipay).setOnClickListener(listener);
        findViewById(R.id.ll_weixin).setOnClickListener(listener);
        findViewById(R.id.tv_sure).setOnClickListener(listener);
    }

    private void select(int type) {
        payType = type;
        // Exactly one of the two icons is checked: the Alipay one when type is Alipay, otherwise
        // the WeChat one.
        boolean ali = type == PaywayType.ALI_PAY.getType();
        ivZhifubao.setImageResource(ali ? R.drawable.icon_checked : R.drawable.icon_checkno);
        ivWeixin.setImageResource(ali ? R.drawable.icon_checkno : R.drawable.icon_checked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests are ignored, as are result codes not listed below.
        if (requestCode != CODE_PAY) return;
        switch (resultCode) {
            // 802 is handled as success: other screens are told to refresh their card data and
            // this screen closes.
            case 802:
                displayMessage("支付成功");
                EventBus.getDefault().post(new LiuliangKaRefreshEvent());
                finish();
                break;
            case 816:
                displayMessage("取消支付");
                break;
            // 824 closes the screen without a message.
            case 824:
                finish();
                break;
            case 888:
                displayMessage("充值金额错误");
                break;
        }
    }
}
