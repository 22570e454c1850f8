package com.syvetor.business.router.account.alipay;

/** Answer of an Alipay authorisation. */
public interface AlipayAuthListener {
    void onSuccess(AlipayAuthBean authBean);

    void onCancel();

    void onFailure(String message);
}
