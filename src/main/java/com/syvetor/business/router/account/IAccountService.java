package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;

import unnamed.LoginListener;
import unnamed.LoginResult;
import unnamed.ResultCallback;

public interface IAccountService extends IProvider {
    void login(Context context, ResultCallback callback);

    void alipayAuth(Context context, AlipayAuthListener callback);

    LoginResult getLoginResult();

    void setToken(String token);

    void logout();

    String getNickname();

    String getUserId();

    void addLoginListener(LoginListener callback);

}
