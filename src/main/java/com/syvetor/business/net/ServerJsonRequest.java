package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileIoUtils;
import com.syvetor.base.utils.Toasts;
import com.syvetor.business.crashreport.CrashLogger;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.Logger;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LogPrinter;

/**
 * Volley JSON request that unwraps the server's envelope. parseNetworkResponse turns the raw bytes
 * into a JSONObject. handleResponse then reads a nested object and delivers success only when its
 * code is 1 and its logout flag is 0; otherwise it delivers a CommonServerError built by
 * buildServerError. The url and the serialized request body are kept only for logging and error
 * building. Retries are disabled, and the cache key prefix depends on useAlternateUrl, which
 * create() turns on.
 */
public class ServerJsonRequest extends JsonObjectRequest {

    public static final int TYPE_JSON = 1;
    private String url;
    /**
     * String form of the request JSON, "{}" when none was given. It is used only in logs and
     * errors, not sent by this class.
     */
    private String requestBody;

    private boolean useAlternateUrl = false;

    public ServerJsonRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // A null body is replaced only for logging; super has already received the original null.
        if (jsonRequest == null)
            jsonRequest = new JSONObject();
        this.requestBody = jsonRequest.toString();
        setRetryPolicy();
    }

    public ServerJsonRequest(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null)
            jsonRequest = new JSONObject();
        this.requestBody = jsonRequest.toString();
        // Only this constructor logs the request body.
        Logger.logWarn(jsonRequest.toString());
        setRetryPolicy();
    }

    public static ServerJsonRequest create(String url, JSONObject jsonRequest,
                                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest request = new ServerJsonRequest(url, jsonRequest, listener, errorListener);
        request.setUseAlternateUrl(true);
        return request;
    }

    private void setRetryPolicy() {
        // Sets a 10-second timeout with 0 retries and a backoff multiplier of 0, so one timeout
        // fails the request at once.
        this.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0));
    }

    public void setUseAlternateUrl(boolean useAlternateUrl) {
        this.useAlternateUrl = useAlternateUrl;
    }

    @Override
    public String getCacheKey() {
        // Different prefixes keep the two modes in separate cache entries for the same URL.
        if (useAlternateUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure here becomes a ParseError, whether it comes from decoding the bytes or
            // from invalid JSON, so the error listener receives it.
            String strData = FileIoUtils.decodeBytesToString(response.data);
            return Response.success(new JSONObject(strData),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject jsonData, JSONObject body, int httpStatusCode) {
        // optInt returns 0 when the field is missing, so a body without a code yields errorCode 0.
        int errorCode = body.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only error code 4 shows the server's message to the user as a toast.
        if (errorCode == 4) {
            Toasts.show(AppHelper.getApplication(), message);
        }
        // The error text carries the whole body, which helps in crash logs.
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + body.toString());
        error.setStatus(httpStatusCode);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        if (DebugFlags.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }
        // The failed exchange is logged on every call, not only in debug builds.
        CrashLogger.getInstance().logJson(url, requestBody, jsonData);
        return error;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // The success path is routed through handleResponse, which calls super.deliverResponse
        // only for a good envelope.
        handleResponse(response);
    }

    protected void handleResponse(JSONObject response) {
        try {
            Logger.logWarn(response.toString());
            // getJSONObject throws when the nested object is missing, which lands in the catch
            // below as a ParseError.
            JSONObject body = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = body.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int isLogout = body.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // For example, code 1 with no logout flag (default 0) succeeds. Code 1 with logout 1,
            // or code 4, goes to the error listener.
            if (code == 1 && isLogout == 0) {
                super.deliverResponse(response);
            } else {
                // The body code is passed as the error's status value.
                super.deliverError(buildServerError(url, requestBody, response, body, code));
            }
            if (DebugFlags.isDebug()) {
                // Read from the top level of the response, and logged only when it is above 500.
                int status = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (status > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + status + "   " + getUrl());
                }
            }
            // Runs after either delivery, so successes and server errors are both recorded.
            CrashLogger.getInstance().logCounted(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            // Calls the Volley base deliverError directly, so this class's debug logging in
            // deliverError is skipped for this case.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener is notified first. The formatted request and error are logged afterwards,
        // and only in debug builds.
        super.deliverError(error);
        if (DebugFlags.isDebug()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    url, requestBody, error.toString());
            LogPrinter.log((Object) message);
            CrashLogger.getInstance().logError(url, message);
        }
    }
}
