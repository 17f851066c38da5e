package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (the SDK is not served): with no Alipay app to hand the order to,
 * every payment ends unpaid, as resultStatus 6001. Only a test's own call may change that answer.
 */
public class PayTask {
    private static volatile String resultStatus = "6001";

    /** For tests only: the resultStatus that the next payments answer ("9000" is paid). */
    public static void answerForTests(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored; Alipay pays the given orderInfo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
