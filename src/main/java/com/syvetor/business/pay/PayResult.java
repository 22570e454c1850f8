/*
 * Wraps a raw payment-result string map in three fields, status, result code and extra data. The
 * constructor fills them by matching each entry's key against decoded key names, and the getters
 * and toString return those values unchanged.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class PayResult {

    private String status;
    private String resultCode;
    private String extraData;

    /**
     * A null map leaves all three fields null, and entries whose key matches none of the decoded
     * names are skipped.
     */
    public PayResult(Map<String, String> rawResult) {

        if (rawResult == null) {
            return;
        }

        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                status = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                extraData = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                resultCode = entry.getValue();
            }
        }

    }

    @Override
    public String toString() {
        // Joins decoded labels around the three values, so a null field appears as the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                status + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                resultCode + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                extraData + StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    public String getStatus() {
        return status;
    }

    public String getResultCode() {
        return resultCode;
    }


    public String getExtraData() {
        return extraData;
    }


}
