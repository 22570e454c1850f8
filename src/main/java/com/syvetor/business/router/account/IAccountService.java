/*
 * Declares the account operations other modules reach through an ARouter provider: authorization,
 * including an Alipay variant, login with a listener, and reading or updating user info, the
 * token, the user, account and third-party ids, and the activity channel.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;

import unnamed.LoginListener;
import unnamed.LoginResult;
import unnamed.ResultCallback;

public interface IAccountService extends IProvider {
    void authorize(Context context, ResultCallback callback);

    void authorizeAlipay(Context context, AlipayAuthListener callback);

    LoginResult getUserInfo();

    void setUserId(String userId);

    void refreshUserInfo();

    String getToken();

    String getUserId();

    void login(LoginListener callback);

    String getAccountId();

    String getThirdId();

    void updateActivityChannel(String activityChannel);

}
