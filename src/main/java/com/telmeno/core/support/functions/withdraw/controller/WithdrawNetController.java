/*
 * Sends withdrawal calls as JSON POSTs to the paths "list", "detail" and "bind" under the service
 * name "withdraw/", each built through BaseNetController's request builder and answered to the
 * caller's listeners. Every body carries the caller's key; bind adds the account type and value.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/** Withdrawal requests to the host setting: the records, a record's detail, and binding the account paid to. */
public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "withdraw/";
    }

    public void getWithdrawList(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body is only {"key": key}; the answer's shape is the server's.
        post("list", body("key", key), listener, errorListener);
    }

    public void getWithdrawDetail(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("detail", body("key", key), listener, errorListener);
    }

    public void bindWxAccount(String key, String value, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        // WeChat binding is bindAccount with type 1.
        bindAccount(1, key, value, listener, errorListener);
    }

    /** type 1 WeChat, 2 Alipay. */
    public void bindAccount(int type, String key, String value, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        // Example: bindAccount(2, "k", "v") sends {"key":"k","type":2,"value":"v"}.
        JSONObject body = body("key", key);
        try {
            body.put("type", type);
            body.put("value", value);
        } catch (JSONException ignored) {
        }
        post("bind", body, listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // The one request path for all four calls: POST, JSON body, the caller's listeners.
        requestBuilder().url(buildUrl(path)).json(body).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }

    private static JSONObject body(String name, String value) {
        JSONObject body = new JSONObject();
        try {
            // The names are literals, so put cannot throw here; a null value leaves the field out
            // of the body instead of sending null.
            body.put(name, value);
        } catch (JSONException ignored) {
        }
        return body;
    }
}
