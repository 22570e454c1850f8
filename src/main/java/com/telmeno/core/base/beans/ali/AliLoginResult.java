package com.telmeno.core.base.beans.ali;

/** An Alipay authorisation: the user's open id and user id. */
public class AliLoginResult {
    private final String aliOpenId;
    private final String aliUserId;

    public AliLoginResult(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
