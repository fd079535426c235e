/*
 * Runs the payment for one order as a dialog-style screen. The launching intent supplies
 * "pay_way", "orderid" and "payType"; pay_way 1 leads to Alipay and 2 to WeChat Pay. Both paths
 * post the same PayType, MainOrderID and OrderID map to APPPAYNEW, then pass the server's answer
 * to a client payment activity started for a result. onActivityResult turns result 802 into a
 * refresh of the user's info plus a VIP-center page, and returns 816 and 824 to the caller before
 * closing. The server callbacks report 816 for a login problem and 824 for any other failure.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付方式选择 dialog
 */
public class VipPaymentActivity extends Activity {

    /**
     * Read from the "payType" extra in mInit.
     */
    private int payType = -1;


    private Wechat wechat;

    private String orderId;
    private boolean isOrderFragment;
    OrderSaveModel model;
    /**
     * 1 selects Alipay and 2 selects WeChat Pay; -1 means the extra was missing.
     */
    private int pay_way;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        mInit();
    }

    /**
     * 初始化
     */
    private void mInit() {
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(VipPaymentActivity.this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            pay_way = getIntent().getIntExtra("pay_way", -1);
            // A missing pay_way closes the screen without a message. A value other than 1 or 2
            // passes this check, but doPayment then starts no request, so the screen stays open.
            if (pay_way != -1) {
                pay_way = intent.getIntExtra("pay_way", -1);
                orderId = intent.getStringExtra("orderid");
                payType = intent.getIntExtra("payType", -1);
                doPayment();
            } else {
                finish();
            }
        }
    }

    /**
     * 支付
     */
    private void doPayment() {
        if (pay_way == 1) {
            doAliPay();
        } else if (pay_way == 2) {
            doWeCatPay();
        }
    }

    /**
     * 请求微信支付请求数据
     */
    private void doWeCatPay() {
        NewNetRequest<WechatPayModel> request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        // MainOrderID and OrderID both carry the same orderId value.
        map.put("PayType", this.pay_way);
        map.put("MainOrderID", orderId);
        map.put("OrderID", orderId);
        request.queryModel(NEWURLAPI.APPPAYNEW, WechatPayModel.class, map, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
            @Override
            public void success(WechatPayModel wechatPayModel) {
                // Copies the server's signed fields into a Wechat object, which travels as the
                // "wechat" extra to WechatPayActivity.
                wechat = new Wechat();
                wechat.setAppid(wechatPayModel.appid);
                wechat.setPartnerid(wechatPayModel.partnerid);
                wechat.setPrepayid(wechatPayModel.prepayid);
                wechat.setPackages(wechatPayModel.Package);
                wechat.setNoncestr(wechatPayModel.noncestr);
                wechat.setTimestamp(wechatPayModel.timestamp);
                wechat.setSign(wechatPayModel.sign);
                Intent intent = new Intent();
                intent.setClass(VipPaymentActivity.this, WechatPayActivity.class);
                intent.putExtra("wechat", wechat);
                // The request code is 102 when an order id is present and 100 otherwise.
                // onActivityResult only reacts to 102, so a result under 100 is not acted on here.
                VipPaymentActivity.this.startActivityForResult(intent, orderId != null ? 102 : 100);
            }

            @Override
            public void login(String msg) {
                Toast.makeText(VipPaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                // 816 tells the caller that the request failed because of login.
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                // 824 tells the caller that the payment request failed; the result is set before
                // finish so that the caller receives it.
                setResult(824);
                ToastUtil.showShortToast(VipPaymentActivity.this, msg);
                finish();
            }
        });
    }

    /**
     * 请求支付请求数据
     */
    private void doAliPay() {
        NewNetRequest<String> request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("PayType", this.pay_way);
        map.put("MainOrderID", orderId);
        map.put("OrderID", orderId);
        request.queryString(NEWURLAPI.APPPAYNEW, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                Intent intent = new Intent();
                intent.setClass(VipPaymentActivity.this, AlipayClientActivity.class);
                // The server's response string is passed on unchanged as the "alipay" extra.
                intent.putExtra("alipay", s);
                VipPaymentActivity.this.startActivityForResult(intent, 102);
            }

            @Override
            public void login(String msg) {
                Toast.makeText(VipPaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(VipPaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                setResult(824);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from Alipay, and from WeChat when an order id was given, arrive here under 102.
        if (requestCode == 102) {
            if (resultCode == 802) {
                // The open WebActivity and this screen are closed only when a WebActivity instance
                // is recorded; otherwise this screen stays open behind the VIP center.
                if (WebActivity.webActivity != null){
                    WebActivity.webActivity.finish();
                    finish();
                }
                // Posts on the default EventBus so that any MyInfoRefreshEvent subscriber can
                // reload the user's info after a successful payment.
                EventBus.getDefault().post(new MyInfoRefreshEvent());

                // The VIP-center URL is built by appending the logged-in customer's id, so
                // BaseApplication.loginModel has to be set when a payment succeeds.
                startActivity(new Intent(VipPaymentActivity.this, WebActivity.class).putExtra("weburl",
                        URLAPI.VIPCENTER + BaseApplication.loginModel.CustomerID).putExtra("type",1));
                setResult(resultCode, data);
            } else if (resultCode == 816) {
                setResult(resultCode, data);
                finish();
            } else if (resultCode == 824) {
                // A 824 returned by the payment client shows an order error before the code is
                // passed back.
                Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the upload flag in AppConfig each time this screen comes to the front.
        AppConfig.setIsUpload(true);

    }
}
