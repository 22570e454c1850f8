package com.telmeno.core.base.net;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers of the core's requests. */
public class NetHelper {

    /** A copy of the object that later changes of the original don't reach; null for null. */
    public static JSONObject copyJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
