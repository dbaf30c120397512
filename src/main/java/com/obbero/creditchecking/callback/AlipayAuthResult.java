/*
 * Parses the map returned by Alipay authorization. resultStatus is copied as is, and the "result"
 * string is split into key=value pairs to pull out result_code and auth_code. Other keys are
 * ignored.
 */
package com.obbero.creditchecking.callback;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及 result（"k=v&k=v" 形式）中的
 * result_code 与 auth_code。resultStatus 为 "9000" 且 result_code 为 "200" 表示授权成功。
 */
public class AlipayAuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 去掉 result 中各值两端的引号
     */
    public AlipayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // With a null map, or no "result" entry, the fields left unset stay null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without '=' is skipped.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Only the first '=' splits the pair, so a value containing '=' is kept whole.
            String value = pair.substring(eq + 1);
            // With removeBrackets, result_code="200" becomes 200; a lone quote mark is left alone
            // because at least two characters are required.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key occurs more than once, the last value wins.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
