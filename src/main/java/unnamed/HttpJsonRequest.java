/*
 * Sends signed, encoded JSON requests through a shared OkHttp client and reports the outcome to
 * Volley-style listeners on the main thread. postJson builds a header object from the base request
 * parameters, adds a timestamp and a signature, and sends it as one header. The payload is wrapped
 * under a single key and encoded. The asynchronous callback decodes the body and treats code 0 as
 * success, passing a nested object to the response listener. Other codes become a
 * CommonServerError, while network failures, missing bodies and parse exceptions become
 * VolleyErrors. logResponse and logError dump each exchange only when debug logging is enabled.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.CommonServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonRequest {
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created on first use and then reused for every request, so all calls share its connection
     * pool and timing event listener.
     */
    private static OkHttpClient client;
    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis(); try {
            if (client == null) {
                // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
                // OkHttp retries failed connections on its own.
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .eventListenerFactory(TimingEventListener.createFactory())
                        .retryOnConnectionFailure(true)
                        .build();
            }
            return client;
        }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883844L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    public static void postJson(final Context context, String controller, final JSONObject json,
                                final com.android.volley.Response.Listener<JSONObject> responseListener, final com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis(); try {
            final JSONObject jsonHeader = RequestParams.buildBaseParams(context);
            try {
                // The timestamp goes in before signing so the signature covers it. The signature
                // is added afterwards, so it is not part of its own input.
                jsonHeader.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                String sign = EncodeUtils.sign(jsonHeader);
                jsonHeader.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e) {
            }
            // The header text is fixed here and reused by the log helpers. If a put above threw,
            // the header is sent with only the fields added before the failure.
            final String headerStr = jsonHeader.toString();
            Headers.Builder hb = new Headers.Builder();
            // addUnsafeNonAscii accepts non-ASCII characters in the JSON text, which the plain add
            // method rejects.
            hb.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerStr);
            Request.Builder requestBuilder = new Request.Builder()
                    .url(controller)
                    .headers(hb.build());


            // With null json, no body is attached and the builder keeps its default GET. Otherwise
            // the payload is nested under one key, serialized, encoded by EncodeUtils and posted
            // with the parsed media type.
            if (json != null) {
                JSONObject postJson = new JSONObject();
                try {

                    postJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(postJson.toString())));
            }
            Request request = requestBuilder
                    .build();

            // enqueue runs the call on OkHttp's dispatcher threads. Both callbacks therefore hand
            // their work to runOnMainThreadNow before touching the listeners.
            getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    long startTime = System.currentTimeMillis(); try {
                        // With no error listener, the failure is dropped without logging, because
                        // logError runs only inside the posted task.
                        if (errorListener != null) {
                            MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                                logError(call, headerStr, json,e);
                                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                            });
                        }
                    }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883844L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
                }

                @Override
                public void onResponse(Call call, Response response) {
                    long startTime = System.currentTimeMillis(); try {
                        try {
                            ResponseBody body = response.body();
                            if(body != null) {
                                // The HTTP status is not checked: any response with a body is
                                // judged only by its decoded code field. A decode or JSON failure
                                // here falls into the catch below as a ParseError.
                                JSONObject json2 = new JSONObject(EncodeUtils.decode(body.string()));
                                // optInt returns 0 when the field is missing or not numeric, so a
                                // body without it is treated as success.
                                int code = json2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (code == 0) {
                                    if (responseListener != null) {
                                        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                                            logResponse(call, headerStr, json, json2);
                                            // optJSONObject returns null when the field is absent
                                            // or not an object, so the listener may receive null.
                                            responseListener.onResponse(json2.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        });
                                    }
                                } else {
                                    String message = json2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // The server's code and message are copied into a
                                    // CommonServerError so listeners can tell server-reported
                                    // failures from transport errors.
                                    CommonServerError err = new CommonServerError();
                                    err.setErrorCode(code);
                                    err.setMessage(message);

                                    if (errorListener != null) {
                                        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                                            logResponse(call, headerStr, json, json2);
                                            errorListener.onErrorResponse(err);
                                        });
                                    }
                                }
                            }else {
                                // The exception is never thrown. It only carries a message and
                                // stack trace into the ParseError when the response has no body.
                                NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                VolleyError volleyError = new ParseError(e);
                                volleyError.setStackTrace(e.getStackTrace());
                                if (errorListener != null) {
                                    MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                                        logError(call, headerStr, json, e);
                                        errorListener.onErrorResponse(volleyError);
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // This catch covers body read errors, decode failures and
                            // JSONException. The stack trace is printed only in debug mode.
                            if(AppLogger.isDebugEnabled()){
                                e.printStackTrace();
                            }
                            VolleyError volleyError = new ParseError(e);
                            volleyError.setStackTrace(e.getStackTrace());
                            if (errorListener != null) {
                                MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                                    logError(call, headerStr, json, e);
                                    errorListener.onErrorResponse(volleyError);
                                });
                            }
                        }
                    }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883844L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
                }
            });
        }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883844L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    /**
     * Debug-only dump of a finished exchange, framed by marker lines. It logs the method, the URL,
     * the payload as passed in (before wrapping and encoding), the signed header text and the
     * decoded response. It is called from the posted main-thread tasks.
     */
    private static void logResponse(Call call, String header, JSONObject json, JSONObject response) {
        long startTime = System.currentTimeMillis(); try {
            if(AppLogger.isDebugEnabled()){
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Request request = call.request();
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (json == null ? "" : json.toString()));
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883844L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    }

    /**
     * Same dump as logResponse, but it ends with the exception message instead of a response. A
     * null message is appended as the text "null".
     */
    private static void logError(Call call, String header, JSONObject json, Exception error) {
        long startTime = System.currentTimeMillis(); try {
            if(AppLogger.isDebugEnabled()){
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Request request = call.request();
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (json == null ? "" : json.toString()));
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                AppLogger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883844L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }
}
