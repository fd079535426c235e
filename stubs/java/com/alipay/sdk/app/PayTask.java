// Stand-in for Alipay's PayTask (com.alipay.sdk.app, not served). It pays nothing: every call answers
// resultStatus "4000" (payment failed); only a test's own call to setResultStatusForTest changes that.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
