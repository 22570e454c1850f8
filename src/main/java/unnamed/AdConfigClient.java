/*
 * Provides one shared client for two calls to the ad service. requestConfig builds a query from
 * the app id, the channel and an optional type, sends it, and hands the listener the nested JSON
 * object it pulls from the reply; any failure, including a malformed reply, goes to the error
 * listener. reportEvent posts a JSON body with the event name, optional data and client IP, and
 * only logs how it turned out. Both calls build their URL through buildUrl, which joins the
 * current host, getServiceName and a sub path.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigClient extends BaseNetController {

    /**
     * Returns the one instance held by InstanceHolder, so every caller shares the same client.
     */
    public static AdConfigClient getInstance() {
        long begin00 = System.currentTimeMillis();
        AdConfigClient answer = InstanceHolder.INSTANCE;
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000884516L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return answer;
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, and only once, so the
     * instance is created lazily and exactly once even when several threads call at the same time.
     */
    private static class InstanceHolder {
        private static final AdConfigClient INSTANCE = new AdConfigClient();
    }

    /**
     * The context is read only once, when the holder creates the instance, so it must already be
     * set before the first getInstance call.
     */
    protected AdConfigClient() {
        super(AdCoreConfig.getContext());
    }

    @Override
    protected String getServiceName() {
        long begin00 = System.currentTimeMillis();
        String answer = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000884516L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return answer;
    }

    @Override
    protected String buildUrl(String sub) {
        long begin00 = System.currentTimeMillis();
        String answer = UrlUtils.buildUrl(UrlUtils.getHost(), getServiceName(), sub);
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000884516L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return answer;
    }

    /**
     * Runs asynchronously: the method returns once the request is queued, and exactly one of the
     * two listeners is called later.
     */
    public void requestConfig(String type, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long begin00 = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the default
        // channel.
        String realChannel = TextUtils.isEmpty(com.telmeno.core.adcore.core.AdCoreConfig.getChannel()) ? AdCoreConfig.getDefaultChannel() : com.telmeno.core.adcore.core.AdCoreConfig.getChannel();
        String countParam = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + AdCoreConfig.getParams().getAppId() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + realChannel;
        // A null or empty type adds nothing, so the query carries only the app id and the channel.
        if (!TextUtils.isEmpty(type)) {
            countParam = countParam + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + type;
        }
        // A transport failure goes straight to the caller's error listener, while a reply that
        // arrives still passes through parseResponse, which can also report an error.
        NetRequest r = NetRequest.builder(AdCoreConfig.getContext())
                .url(buildUrl(countParam))
                .success((Response.Listener<String>) response -> parseResponse(listener, errorListener, response))
                .fail((Response.ErrorListener) error -> onRequestError(errorListener, error))
                .build();
        r.request();
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000884516L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Succeeds only when the reply parses as JSON and holds a JSON object under the expected key.
     * For example, a reply of "{}" gives null from optJSONObject, so it falls through to the error
     * branch.
     */
    private static void parseResponse(Response.Listener listener,
                                      Response.ErrorListener errorListener, String response) {
        long begin00 = System.currentTimeMillis();
        try {
            JSONObject config = new JSONObject(response);
            JSONObject configData = config.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (configData != null) {
                listener.onResponse(configData);
                long end00 = System.currentTimeMillis();
                if (end00 - begin00 > 1692000884516L) {
                    System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } catch (JSONException e) {
            // Pass on to return error response.
        }
        // Reached both when the text is not valid JSON and when the key is missing or its value is
        // not an object, so the caller gets one generic error in both cases.
        errorListener.onErrorResponse(new VolleyError(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000884516L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the Volley error on unchanged, so the caller sees the original message and status.
     */
    private static void onRequestError(Response.ErrorListener errorListener, VolleyError error) {
        long begin00 = System.currentTimeMillis();
        errorListener.onErrorResponse(error);
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000884516L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传事件数据
     *
     * @param eventName 事件名称
     * @param eventData 事件具体数据（可空）
     * @param clientIp  客户端IP
     */
    public void reportEvent(String eventName, String eventData, String clientIp) {
        // Fire-and-forget: the caller gets no result or error back, and the outcome is only
        // logged.
        long begin00 = System.currentTimeMillis();
        String url = buildUrl(com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), eventName);
            // eventData is left out when it is null or empty, so the server gets the key only when
            // there is data.
            if (!TextUtils.isEmpty(eventData)) {
                jsonObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), eventData);
            }
            // With Android's org.json, putting a null value removes the key, so a null clientIp
            // (or eventName) is simply missing from the body.
            jsonObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), clientIp);
            // Method 1 is Volley's POST, which carries jsonObject as the request body.
            requestBuilder().url(url).json(jsonObject)
                    .success((Response.Listener<JSONObject>) (JSONObject object) -> onReportSuccess(object))
                    .fail((VolleyError error) -> onReportError(error))
                    .method(1).build().request();
        } catch (Exception e) {
            // Any exception from building the body or the request is printed and swallowed, so
            // reportEvent never throws.
            e.printStackTrace();
        }
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000884516L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The reply body is ignored here; success is only logged at debug level.
     */
    private static void onReportSuccess(JSONObject object) {
        long begin00 = System.currentTimeMillis();
        AppLogger.logDebug(com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000884516L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * e.getMessage() may be null, in which case the string "null" is appended.
     */
    private static void onReportError(VolleyError e) {
        long begin00 = System.currentTimeMillis();
        AppLogger.logDebug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + e.getMessage());
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000884516L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
