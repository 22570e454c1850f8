/*
 * Sends one POST to blackPkg under the deviceActivate/ service path, with a JSON body holding the
 * token. The caller's Volley listeners receive the response or error unchanged.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts the device fingerprint's token to the host setting (the device check of the activation service). */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "deviceActivate/";
    }

    public void request(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // A null token leaves the body empty, because org.json's put with a null value removes
            // the key.
            body.put("token", token);
        } catch (JSONException ignored) {
        }
        requestBuilder().url(buildUrl("blackPkg")).json(body).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }
}
