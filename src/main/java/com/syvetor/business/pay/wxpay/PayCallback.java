package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/** The answer to a WeChat pay request: the result code of WxPayUtils.parseWxResponse and its message. */
public interface PayCallback {
    void onResult(Pair<Integer, String> result);
}
