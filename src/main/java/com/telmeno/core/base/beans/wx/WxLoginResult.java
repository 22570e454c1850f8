package com.telmeno.core.base.beans.wx;

/** The result of a WeChat authorisation: 0 is success. */
public class WxLoginResult {
    private final int resultCode;

    public WxLoginResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
