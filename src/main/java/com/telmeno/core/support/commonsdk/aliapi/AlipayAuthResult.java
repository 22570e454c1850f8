/*
 * Reads the map the Alipay SDK returns: resultStatus is taken as is, and the "result" text is
 * split on "&" into key=value pairs, of which only result_code, alipay_open_id and user_id are
 * kept. Every field stays null when the map is null or its key is absent.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result of an Alipay authorisation (AuthTask.authV2): its status and the fields of its result text ("k=v&k=v", values in quotes when the SDK is asked to keep them).
 */
public class AlipayAuthResult {
    private String resultStatus;
    private String resultCode;
    private String alipayOpenId;
    private String userId;

    public AlipayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        // Taken before the result check, so the status survives an empty result text.
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String field : result.split("&")) {
            // The first "=" splits, so a value holding "=" stays whole; a piece without "=" is
            // skipped.
            int eq = field.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = field.substring(0, eq);
            String value = field.substring(eq + 1);
            // Example: result_code="200" with removeBrackets true gives 200; the length check
            // keeps a lone quote from becoming substring(1, 0), which would throw.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // A key seen twice keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    /** resultStatus */
    public String getResultStatus() {
        return resultStatus;
    }

    /** user_id */
    public String getUserId() {
        return userId;
    }

    /** result_code */
    public String getResultCode() {
        return resultCode;
    }

    /** alipay_open_id */
    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
