package com.syvetor.business.router.account.other;

/** Progress of a login: which way it started, and its failure. */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFail();
}
