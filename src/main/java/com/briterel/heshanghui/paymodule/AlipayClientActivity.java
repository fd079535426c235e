/*
 * Windowless bridge activity. onCreate reads the order string and calls payV2 on a new thread,
 * because PayTask blocks until the user is done. The result map comes back through the handler,
 * which sets the result code and finishes the activity.
 */
package com.briterel.heshanghui.paymodule;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs the "alipay" order string through Alipay's PayTask off the main thread and answers the
 * caller by resultStatus: 9000 → 802 paid, 6001 → 816 cancelled, anything else → 824 failed.
 */
public class AlipayClientActivity extends Activity {

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may call
     * setResult and finish.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String status = ((Map<String, String>) msg.obj).get("resultStatus");
            if ("9000".equals(status)) {
                setResult(802);
            } else if ("6001".equals(status)) {
                setResult(816);
            } else {
                setResult(824);
            }
            finish();
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String orderInfo = getIntent().getStringExtra("alipay");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks until Alipay returns; true asks the SDK to show its loading view, and the
                // handler reads the map's resultStatus.
                Map<String, String> result = new PayTask(AlipayClientActivity.this).payV2(orderInfo, true);
                handler.obtainMessage(0, result).sendToTarget();
            }
        }).start();
    }
}
