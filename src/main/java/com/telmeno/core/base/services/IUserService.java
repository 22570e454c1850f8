package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/** The ad core's user: the WeChat user that logged in, and the time the server attributed the user. */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
