/*
 * Runs a postage payment for a record without its own controls. It reads pay_way, Amount and
 * RecardID from the launching intent, asks the server for payment parameters at RECARDPAY, and
 * starts the Alipay or WeChat client activity under request code 100. The server callbacks and the
 * client's result are passed back to the caller as 802, 816 or 824, and the paths that reach them
 * end in finish().
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：支付相关页面
 */

public class PayPostActivity extends Activity {
/**
 * Built from the server's WechatPayModel and handed to WechatPayActivity as the wechat extra.
 */
private Wechat wechat;
/**
 * doPayment treats 1 as Alipay and 2 as WeChat; -1 means the extra was missing.
 */
private int pay_way;//支付方式
    private String postAmount;
    private String RecardID;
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
            Toast.makeText(PayPostActivity.this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            pay_way=getIntent().getIntExtra("pay_way",-1);
            postAmount=getIntent().getStringExtra("Amount");
            RecardID=getIntent().getStringExtra("RecardID");
            // Without a pay_way extra the screen closes at once without setting a result, so the
            // caller receives RESULT_CANCELED.
            if(pay_way==-1){
                finish();
                return;
            }
            pay_way = intent.getIntExtra("pay_way", -1);
            doPayment();
        }

    }

    /**
     * 功能描述： 根据支付方式 开启相应的支付
     */
    private void doPayment() {
        // Only the values 1 and 2 start a request.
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
        // Sends only PayType and ReCardID; the amount read from the intent is not part of the
        // request.
        NewNetRequest<WechatPayModel> wechatPayModelNewNetRequest= new NewNetRequest<>();
        Map<String,Object> map=new HashMap<>();
        map.put("PayType" ,pay_way);
        map.put("ReCardID",RecardID);
        wechatPayModelNewNetRequest.queryModel(NEWURLAPI.RECARDPAY,WechatPayModel.class,map,new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
            @Override
            public void success(WechatPayModel model) {
                // Copies the server's order fields one for one into a Wechat object, with Package
                // going into packages; WechatPayActivity receives that object as the wechat extra.
                wechat = new Wechat();
                wechat.setAppid(model.appid);
                wechat.setPartnerid(model.partnerid);
                wechat.setPrepayid(model.prepayid);
                wechat.setPackages(model.Package);
                wechat.setNoncestr(model.noncestr);
                wechat.setTimestamp(model.timestamp);
                wechat.setSign(model.sign);
                Intent intent = new Intent();
                intent.setClass(PayPostActivity.this, WechatPayActivity.class);
                intent.putExtra("wechat", wechat);
                startActivityForResult(intent, 100);
            }

            @Override
            public void login(String message) {
                Toast.makeText(PayPostActivity.this, message, Toast.LENGTH_SHORT).show();
                setResult(816);
                finish();
            }

            @Override
            public void fail(String errorResult) {
                setResult(824);
                ToastUtil.showShortToast(PayPostActivity.this, errorResult);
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
        map.put("ReCardID",RecardID);
        // For Alipay the response is taken as a raw string and passed unchanged to
        // AlipayClientActivity as the alipay extra.
        wechatPayModelNewNetRequest.queryString(NEWURLAPI.RECARDPAY, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                //前往支付宝 页面， 先将返回的result传过去
                Intent intent = new Intent();
                intent.setClass(PayPostActivity.this, AlipayClientActivity.class);
                intent.putExtra("alipay", result);
                startActivityForResult(intent, 100);
            }

            @Override
            public void login(String message) {
                Toast.makeText(PayPostActivity.this, message, Toast.LENGTH_SHORT).show();
                setResult(816);
                finish();
            }
            @Override
            public void fail(String error) {
                Toast.makeText(PayPostActivity.this, error, Toast.LENGTH_SHORT).show();
                setResult(824);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays the client's 802, 816 or 824, together with its data, to the caller. 824 also
        // shows the alipay_order_error message, even after a WeChat attempt. Any other code
        // finishes with no result, which the caller sees as RESULT_CANCELED.
        switch (requestCode) {
            case 100:
                if (resultCode == 802) {
                    setResult(resultCode, data);
                } else if (resultCode == 816) {
                    setResult(resultCode, data);
                } else if (resultCode == 824) {
                    Toast.makeText(PayPostActivity.this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                    setResult(resultCode, data);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared AppConfig upload flag to true on every resume, including on return from
        // the payment client.
        AppConfig.setIsUpload(true);
    }
}
