/*
 * Windowless bridge to WeChat Pay. onCreate reads the Wechat extra and answers 824 at once when
 * the WeChat app is missing. Otherwise it registers the app id and sends a PayReq built field for
 * field from the extra. The activity then sits in the background; when the user returns, onRestart
 * answers 816 and finishes.
 */
package com.briterel.heshanghui.paymodule;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands the "wechat" payload to WeChat Pay and answers the caller with 802 paid, 816 not paid or
 * 824 failed.
 */
public class WechatPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a Wechat under "wechat"; everything below is read from it.
        Wechat wechat = (Wechat) getIntent().getSerializableExtra("wechat");
        // The same app id creates the API, registers the app and goes into the request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wechat.appid);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信", Toast.LENGTH_SHORT).show();
            setResult(824);
            finish();
            return;
        }
        api.registerApp(wechat.appid);
        PayReq req = new PayReq();
        req.appId = wechat.appid;
        req.partnerId = wechat.partnerid;
        req.prepayId = wechat.prepayid;
        req.packageValue = wechat.packages;
        req.nonceStr = wechat.noncestr;
        req.timeStamp = wechat.timestamp;
        req.sign = wechat.sign;
        api.sendReq(req);
    }

    /**
     * WeChat reports the pay result only to a WXPayEntryActivity, which the app does not have, so
     * coming back from WeChat counts as not paid.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setResult(816);
        finish();
    }
}
