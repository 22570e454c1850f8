/*
 * Logs the device in with the server and keeps the answered users in memory. A login posts an
 * empty JSON body, parses the WeChat user and passes its id to AdCoreConfig. When the answer names
 * an Alipay user, it records that user too, then calls the listener. Both has-bind checks stay
 * false until a login answers or the setter runs.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The core's user: logs in by the device with the ad service, and keeps the WeChat user the service answers and the
 * Alipay user that the login's answer or an Alipay authorisation gives.
 */
class UserService extends BaseNetController implements IUserService {
    private WxUserLoginResult wxUserInfo;
    private AliLoginResult aliUserInfo;

    UserService(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        // With an empty service name and an empty path, both requests go to the bare host.
        return "";
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    @Override
    public long getUserAttributionTime() {
        return DeviceActivateManager.getInstance().getActivateTime();
    }

    @Override
    public boolean hasBindWxInfo() {
        return wxUserInfo != null;
    }

    @Override
    public boolean hasBindAliInfo() {
        return aliUserInfo != null;
    }

    void setAliUserInfo(AliLoginResult aliUserInfo) {
        this.aliUserInfo = aliUserInfo;
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(buildUrl("")).json(new JSONObject()).method(Request.Method.POST)
                .success((Response.Listener<JSONObject>) response -> {
                    // A body was given, so NetRequest makes a JSON request and the answer arrives
                    // as a JSONObject; fastjson maps its fields onto the result by name.
                    wxUserInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                    AdCoreConfig.getInstance().setUserId(wxUserInfo.getUserId());
                    // Without aliUserId, the earlier Alipay user stays. An aliUserId with no
                    // aliOpenId gives an empty open id.
                    if (response.has("aliUserId")) {
                        aliUserInfo = new AliLoginResult(response.optString("aliOpenId"), response.optString("aliUserId"));
                    }
                    listener.onResponse(wxUserInfo);
                })
                .fail(errorListener)
                .build().request();
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // For a null cdid, put removes the key, so the body goes out empty.
            body.put("cdid", cdid);
        } catch (JSONException ignored) {
        }
        requestBuilder().url(buildUrl("")).json(body).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }
}
