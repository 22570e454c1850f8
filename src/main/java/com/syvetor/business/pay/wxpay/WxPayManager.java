package com.syvetor.business.pay.wxpay;

/** Holds the callback of the WeChat payment in progress until WeChat answers (WXEntryActivity). */
public class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();

    private PayCallback callback;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
