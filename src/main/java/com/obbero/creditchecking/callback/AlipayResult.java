/*
 * Copies resultStatus and result from the pay result map into fields.
 */
package com.obbero.creditchecking.callback;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 resultStatus、result）。
 * resultStatus 为 "9000" 表示支付成功。
 */
public class AlipayResult {

    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
