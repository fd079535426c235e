/*
 * Pays for an order. It reads the pay method and order model from the intent and asks the server
 * for payment parameters. It then starts the Alipay or WeChat screen with request code 100.
 * Whatever that screen returns arrives in onActivityResult, which passes selected result codes and
 * data back to this activity's caller and then finishes. If the server request itself fails, the
 * screen finishes early with its own result codes.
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
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付
 */
public class RentPaymentActivity extends Activity {

    /**
     * 1 selects the Alipay path and 2 the WeChat path, while -1 means the extra was absent. Any
     * other value makes doPayment start nothing.
     */
    private int pay_way;
    private Wechat wechat;
    /**
     * Read from the "model" extra; its OrderID is sent to the server as FlowOrderID.
     */
    OrderSaveModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        mInit();
    }

    private void mInit() {
        Intent in = getIntent();
        if (in == null) {
            Toast.makeText(this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A missing pay_way extra yields -1, and the screen then closes without setting a
            // result.
            pay_way = getIntent().getIntExtra("pay_way", -1);
            if (pay_way == -1) {
                finish();
                return;
            }
            pay_way = in.getIntExtra("pay_way", -1);
            model = (OrderSaveModel) in.getSerializableExtra("model");
            doPayment();
        }
    }

    private void doPayment() {
        if (pay_way == 1) {
            doAliPay();
        } else if (pay_way == 2) {
            doWeCatPay();
        }
    }


    /**
     * 调用微信支付
     */
    private void doWeCatPay() {
        NewNetRequest<WechatPayModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // Both payment paths post to the same endpoint, differing only in PayType and in how the
        // response is parsed.
        map.put("FlowOrderID", model.OrderID);
        map.put("PayType", pay_way);
        request.queryModel(NEWURLAPI.FLOWORDERZUPAY, WechatPayModel.class, map, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
            @Override
            public void success(WechatPayModel model) {
                wechat = new Wechat();
                wechat.setAppid(model.appid);
                wechat.setPartnerid(model.partnerid);
                wechat.setPrepayid(model.prepayid);
                wechat.setPackages(model.Package);
                wechat.setNoncestr(model.noncestr);
                wechat.setTimestamp(model.timestamp);
                wechat.setSign(model.sign);
                Intent in = new Intent();
                in.setClass(RentPaymentActivity.this, WechatPayActivity.class);
                in.putExtra("wechat", wechat);
                startActivityForResult(in, 100);
            }

            @Override
            public void login(String msg) {
                // 816 and 824 are among the codes onActivityResult forwards from the payment
                // screens, so the caller handles one set of result codes on both paths.
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                // Only the WeChat failure shows the server message; the Alipay fail callback
                // closes without one.
                ToastUtil.showShortToast(RentPaymentActivity.this, msg);
                finish();
            }
        });

    }

    /**
     * 调用支付宝支付
     */
    private void doAliPay() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("FlowOrderID", model.OrderID);
        map.put("PayType", pay_way);
        request.queryString(NEWURLAPI.FLOWORDERZUPAY, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                Intent in = new Intent();
                in.setClass(RentPaymentActivity.this, AlipayClientActivity.class);
                in.putExtra("alipay", s);
                // Alipay needs no parsing here: the server's string is passed to
                // AlipayClientActivity as-is.
                startActivityForResult(in, 100);
            }

            @Override
            public void login(String msg) {
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 are handled. For these the screen always finishes, but
        // it sets a result only for 802, 816 and 824, so any other code leaves the result unset.
        if (requestCode == 100) {
            if (resultCode == 802) {
                setResult(resultCode, data);
            } else if (resultCode == 816) {
                setResult(resultCode, data);
            } else if (resultCode == 824) {
                // Of the forwarded codes, only 824 shows a toast before it is passed on.
                Toast.makeText(this, getString(R.string.alipay_order_error),
                        Toast.LENGTH_SHORT).show();
                setResult(resultCode, data);
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared AppConfig upload flag to true each time this screen resumes.
        AppConfig.setIsUpload(true);
    }
}
