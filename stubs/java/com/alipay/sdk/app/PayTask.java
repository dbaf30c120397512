// Stands in for the Alipay SDK's com.alipay.sdk.app.PayTask: a billing stand-in. Nothing can be paid here, so
// it answers unpaid ("6001"); only a test's own call to setPaidForTest(true) makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付
 */
public class PayTask {

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /**
     * 仅供测试：让之后的支付答复为已支付
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * @return resultStatus、result、memo
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "paid (test)");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "billing stand-in: not paid");
        }
        return result;
    }
}
