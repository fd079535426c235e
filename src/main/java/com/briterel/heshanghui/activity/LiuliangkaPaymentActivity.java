/*
 * Starts a payment for the item whose id is stored under the "liuliangkaid" preference, with no
 * user input. mInit reads pay_way and price from the starting intent. doConfirmPay posts them to
 * the order endpoint and hands the server reply to the Alipay or WeChat pay activity under request
 * code 100. onActivityResult relays that activity's result code to this activity's caller and
 * finishes. Server-side login or failure replies finish at once with 824 or 888.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

public class LiuliangkaPaymentActivity extends Activity {

    /**
     * Set only in the pay_way 2 success callback, from the server's WechatPayModel, and sent to
     * WechatPayActivity as the "wechat" extra.
     */
    private Wechat wechat;
    /**
     * Selects the branch in doConfirmPay: 1 goes to Alipay and 2 goes to WeChat; any other value
     * matches no case, so no request is sent.
     */
    private int pay_way;
    /**
     * Sent unchanged under the "Price" key; it is 0 when the intent has no "price" extra.
     */
    private float price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);

        mInit();
    }

    private void mInit() {
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A missing extra reads as -1, and the activity then finishes without a toast or a
            // result before any request is made.
            pay_way = getIntent().getIntExtra("pay_way", -1);
            if (pay_way == -1) {
                finish();
                return;
            }
            pay_way = intent.getIntExtra("pay_way", 3);
            price = getIntent().getFloatExtra("price", 0);
            doPayment();
        }
    }

    private void doPayment() {
            doConfirmPay();
    }
    private void doConfirmPay() {
        // Request body shared by both branches: type is the pay_way, LiuliangkaID comes from
        // preferences, and Price comes from the intent.
        Map<String, Object> map = new HashMap<>();

        map.put("type", pay_way);
        // Sends an empty string when the preference was never stored.
        map.put("LiuliangkaID", LD_PreferencesUtil.getStringData("liuliangkaid",""));
        map.put("Price", price);
        switch (pay_way) {
            case 1:
                // The whole reply string is passed to AlipayClientActivity as the "alipay" extra;
                // request code 100 is what onActivityResult checks for.
                new NewNetRequest<String>().queryString("Order/AppLiuliangkaPay", map, new NewNetRequest.OnQueryStringListener() {
                    @Override
                    public void success(String ret) {
                        //普通支付宝支付
                        Intent alipay_intent = new Intent();
                        alipay_intent.setClass(LiuliangkaPaymentActivity.this, AlipayClientActivity.class);
                        alipay_intent.putExtra("alipay", ret);
                        startActivityForResult(alipay_intent, 100);
                    }

                    @Override
                    public void login(String ret) {
                        // A login reply gives the caller 824, the same code as a generic failure.
                        setResult(824);
                        finish();
                    }
                    @Override
                    public void fail(String ret) {
                        // Only this exact server message maps to 888; any other failure text gives
                        // 824.
                        if (ret.equals("充值金额错误")) {
                            setResult(888);
                        } else {
                            setResult(824);
                        }
                        finish();
                    }
                });
                break;
            case 2:
                // Same endpoint and body as the Alipay branch, but the reply is parsed into
                // WechatPayModel and its fields are copied one by one into a Wechat object.
                new NewNetRequest<WechatPayModel>().queryModel("Order/AppLiuliangkaPay", WechatPayModel.class, map, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
                    @Override
                    public void success(WechatPayModel ret) {
                        wechat = new Wechat();
                        wechat.setAppid(ret.appid);
                        wechat.setPartnerid(ret.partnerid);
                        wechat.setPrepayid(ret.prepayid);
                        wechat.setPackages(ret.Package);
                        wechat.setNoncestr(ret.noncestr);
                        wechat.setTimestamp(ret.timestamp);
                        wechat.setSign(ret.sign);
                        Intent intent = new Intent();
                        intent.setClass(LiuliangkaPaymentActivity.this, WechatPayActivity.class);
                        intent.putExtra("wechat", wechat);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void login(String ret) {
                        setResult(824);
                        finish();
                    }
                    @Override
                    public void fail(String ret) {
                        if (ret.equals("充值金额错误")) {
                            setResult(888);
                        } else {
                            setResult(824);
                        }
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both payment activities are started with request code 100. Any result in this branch
        // finishes the activity. Codes other than 802, 816 or 824 set nothing, so the caller gets
        // Activity's default result, RESULT_CANCELED.
        if (requestCode == 100) {
            if (resultCode == 802) {
                setResult(resultCode, data);
            } else if (resultCode == 816) {
                setResult(resultCode, data);
            } else if (resultCode == 824) {
                // Only 824 shows a toast before it is relayed.
                Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                setResult(resultCode, data);
            }
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sets the AppConfig upload flag on every resume, including the return from a payment
        // activity.
        AppConfig.setIsUpload(true);
    }

}
