package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.GiftCallback;
import unnamed.NoNetworkAction;
import unnamed.ApiRequest;

public interface IMainService extends IProvider {
    View createView(Context context);

    void init();

    void attach(Activity activity);

    void showNoNetwork(Context context, NoNetworkAction action);

    void authAlipay(AlipayAuthBean alipayAuthParam, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception;

    void fetchData(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception;

    void setGiftCallback(GiftCallback giftCallback);

    void execute(ApiRequest apiRequest);



    boolean isVisible();

    boolean isEnabled();

    void executeWithListeners(ApiRequest request, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception;

    void requestByUrl(String url, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception;

    void setMode(int mode);

    void release();

}
