/*
 * Posts a JSON object of properties as one POST to the URL that buildUrl forms from "properties"
 * under the service name "sensorsdata/", handing the answer or the failure to the caller's two
 * listeners. One lazily created instance, bound to the ad core's context, serves every caller.
 */
package com.telmeno.core.sensorsdata;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

/** Posts the user's statistics properties (e.g. the one-time "reported" flag) to the host setting. */
public class SensorsNetController extends BaseNetController {

    /**
     * Volatile so that a thread passing the unlocked check sees a fully built instance, not a
     * half-set one.
     */
    private static volatile SensorsNetController instance;

    private SensorsNetController() {
        super(AdCoreConfig.getContext());
    }

    public static SensorsNetController getInstance() {
        if (instance == null) {
            synchronized (SensorsNetController.class) {
                // Checked again under the lock so two threads that both saw null still create only
                // one instance.
                if (instance == null) {
                    instance = new SensorsNetController();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return "sensorsdata/";
    }

    public void uploadProperties(JSONObject properties, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        requestBuilder().url(buildUrl("properties")).json(properties).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }
}
