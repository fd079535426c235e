/*
 * Runs payment for a saved order without its own controls. It reads pay_way, isOrderFragment and
 * the OrderSaveModel from the launching intent, requests payment parameters from APPPAYNEW, and
 * starts the Alipay or WeChat client activity under request code 100. The server callbacks and the
 * client's result are returned to the caller as 802, 816 or 824 before the activity finishes.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：支付相关页面
 */

public class PaymentActivity extends Activity {
private Wechat wechat;
private int pay_way;//支付方式
    /**
     * When true, the request carries OrderID as well as MainOrderID, both set to the model's
     * OrderID.
     */
    private boolean isOrderFragment;
    private static final String TAG = "PaymentActivity";
    /**
     * Supplies the OrderID for the payment request. Both request methods read model.OrderID, so
     * the model extra must be present whenever pay_way is 1 or 2.
     */
    OrderSaveModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        mInit();
    }

    /**
     * 功能描述：跳转过来后的initView()
     */
    private void mInit() {
        Intent intent = getIntent();

        if (intent == null) {
            Toast.makeText(PaymentActivity.this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            pay_way=getIntent().getIntExtra("pay_way",-1);
            // A missing pay_way closes the screen before the model is read and sets no result, so
            // the caller gets RESULT_CANCELED.
            if(pay_way==-1){
                finish();
                return;
            }
            isOrderFragment = getIntent().getBooleanExtra("isOrderFragment", false);
            pay_way = intent.getIntExtra("pay_way", -1);
            model = (OrderSaveModel) intent.getSerializableExtra("model");
            doPayment();
        }

    }

    /**
     * 功能描述： 根据支付方式 开启相应的支付
     */
    private void doPayment() {
        // Only 1 (Alipay) and 2 (WeChat) start a request.
        if(pay_way==1){
            doAliPay();//阿里支付
        }else if(pay_way==2){
            doWeCatPay();//微信支付
        }
    }

    /**
     * 功能描述：选择微信支付方式
     */
    private void doWeCatPay() {
        NewNetRequest<WechatPayModel> wechatPayModelNewNetRequest= new NewNetRequest<>();
        Map<String,Object> map=new HashMap<>();
        map.put("PayType" ,pay_way);
        // MainOrderID is always sent, and OrderID is added only when isOrderFragment is true; in
        // that case both keys carry the same value.
        map.put("MainOrderID",model.OrderID);
        if (isOrderFragment) {
            map.put("OrderID", model.OrderID);
        }
        wechatPayModelNewNetRequest.queryModel(NEWURLAPI.APPPAYNEW,WechatPayModel.class,map,new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
            @Override
            public  void success(WechatPayModel model) {
                wechat = new Wechat();
                wechat.setAppid(model.appid);
                wechat.setPartnerid(model.partnerid);
                wechat.setPrepayid(model.prepayid);
                wechat.setPackages(model.Package);
                wechat.setNoncestr(model.noncestr);
                wechat.setTimestamp(model.timestamp);
                wechat.setSign(model.sign);
                // Logs the assembled Wechat object under the PaymentActivity tag before the client
                // is launched.
                LogUtil.d(TAG,wechat.toString());
                Intent intent = new Intent();
                intent.setClass(PaymentActivity.this, WechatPayActivity.class);
                intent.putExtra("wechat", wechat);
                startActivityForResult(intent, 100);
            }

            @Override
            public  void login(String message) {
                Toast.makeText(PaymentActivity.this, message, Toast.LENGTH_SHORT).show();
                setResult(816);
                finish();
            }

            @Override
            public void fail(String errorResult) {
                setResult(824);
                ToastUtil.showShortToast(PaymentActivity.this, errorResult);
                finish();
            }
        });
    }

    /**
     * 功能描述：选择支付宝支付方式
     */
    private void doAliPay() {
        NewNetRequest<WechatPayModel> wechatPayModelNewNetRequest=new NewNetRequest<>();
        Map<String,Object> map=new HashMap<>();
        map.put("PayType" ,pay_way);
        map.put("MainOrderID",model.OrderID);
        if (isOrderFragment) {
            map.put("OrderID", model.OrderID);
        }
        // The raw response string is forwarded unchanged to AlipayClientActivity as the alipay
        // extra.
        wechatPayModelNewNetRequest.queryString(NEWURLAPI.APPPAYNEW, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public  void success(String result) {
                //前往支付宝 页面， 先将返回的result传过去
                Intent intent = new Intent();
                intent.setClass(PaymentActivity.this, AlipayClientActivity.class);
                intent.putExtra("alipay", result);
                startActivityForResult(intent, 100);
            }


            @Override
            public  void login(String message) {
                Toast.makeText(PaymentActivity.this, message, Toast.LENGTH_SHORT).show();
                setResult(816);
                finish();
            }
            @Override
            public void fail(String error) {
                Toast.makeText(PaymentActivity.this, error, Toast.LENGTH_SHORT).show();
                setResult(824);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == 802) {
                    setResult(resultCode, data);
                } else if (resultCode == 816) {
                    setResult(resultCode, data);
                } else if (resultCode == 824) {
                    Toast.makeText(PaymentActivity.this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                    setResult(resultCode, data);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared AppConfig upload flag on every resume, including on return from the
        // payment client.
        AppConfig.setIsUpload(true);
    }
}
