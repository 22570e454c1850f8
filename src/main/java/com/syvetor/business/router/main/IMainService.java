/*
 * Declares main-module operations exposed as an ARouter provider: a debug view, config and account
 * sync, dialogs, Alipay auth requests, gift loading, route handling, and checks on whether the
 * main activity is on top or in the stack. The network methods take Volley success and error
 * listeners, so their results arrive through those callbacks and not as return values, and each of
 * them may throw.
 */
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
import unnamed.RouteResult;

public interface IMainService extends IProvider {
    View createDebugItem(Context context);

    void syncConfig();

    void showPackageInfo(Activity activity);

    void showNoNetworkDialog(Context context, NoNetworkAction action);

    void handleResult(AlipayAuthBean alipayAuthParam, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception;

    void requestAlipayAuthInfo(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception;

    void loadGiftOrLogin(GiftCallback giftCallback);

    void fetchData(RouteResult routeResult);



    boolean isMainActivityTop();

    boolean isMainActivityInStack();

    /**
     * Overload of handleResult taking a RouteResult instead of an AlipayAuthBean; the argument
     * type picks the version.
     */
    void handleResult(RouteResult routeResult, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception;

    void sendRequestByUrl(String url, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception;

    void recordPrivacyAction(int mode);

    void syncAccount();

}
