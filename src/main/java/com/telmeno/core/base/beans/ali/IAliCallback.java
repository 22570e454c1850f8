package com.telmeno.core.base.beans.ali;

/** Answers of an Alipay login asked for by the core. */
public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult aliLoginResult);

    void onLoginFailure(String error);
}
