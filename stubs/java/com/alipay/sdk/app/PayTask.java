// Stand-in for Alipay's PayTask (com.alipay.sdk.app, not served). It pays nothing: every call answers
// resultStatus "4000" (payment failed).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        // Unlike Alipay's map, this has no result or memo key.
        result.put("resultStatus", "4000");
        return result;
    }
}
