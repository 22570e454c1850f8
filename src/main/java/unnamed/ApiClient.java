/*
 * A singleton client that builds JSON requests for several server routes and adds them to the
 * request queue inherited from BaseNetController. Most public methods follow one sequence: build a
 * URL from a route string, the API path and the debug flag, start from parameters derived from the
 * context, add their own fields, wrap the parameters, create a ServerJsonRequest with the caller's
 * listeners, set the alternate-URL flag, queue it and return an ApiRequest handle. Results reach
 * the caller only through those listeners. An exception while building the URL or parameters
 * reaches the caller before anything is queued, except for the device fields in
 * requestWithPhoneInfo.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.ByteEncoder;
import com.syvetor.business.net.ApiRequest;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiClient extends BaseNetController {
    /**
     * Volatile is needed by the double-checked locking in getInstance so that another thread never
     * sees a reference to a partly constructed client.
     */
    private static volatile ApiClient instance = null;

    /**
     * Private so getInstance is the only way in; the application context goes to the base class,
     * which supplies the context and requestQueue fields used by every method below.
     */
    private ApiClient() {
        super(AppHelper.getApplication());
    }

    /**
     * The first null check avoids taking the lock once the client exists; the second, inside the
     * lock, stops two threads that both saw null from creating two clients.
     */
    public static ApiClient getInstance() {
        if (null == instance) {
            synchronized (ApiClient.class) {
                if (null == instance) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getApiPath() {
        // Every method passes this path to buildQueryFromHost together with its own route.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * With org.json, putting a null value removes the key, so any of these seven fields holding a
     * null reference is simply left out of the body rather than sent as null.
     */
    public ApiRequest requestWithRoute(RouteResult r, Response.Listener<JSONObject> successCall, Response.ErrorListener errorCall) throws Exception {
        final String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject params = RequestParams.buildBaseParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), r.id);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), r.name);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), r.type);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), r.token);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), r.extra);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), r.value);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), r.source);

        // The same debug flag goes to wrapJsonResult as to buildQueryFromHost, so the URL and the
        // body are built for the same mode.
        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParams.wrapJsonResult(params, DebugFlags.isDebug()),
                successCall, errorCall);
        // Every method in this class sets this flag before queueing its request.
        request.setUseAlternateUrl(true);
        // The request is queued before the handle is made, so the returned ApiRequest wraps the
        // same object already in the queue.
        requestQueue.add(request);
        return ApiRequest.of(request);
    }

    /**
     * Sends only the base parameters, with no fields of its own.
     */
    public ApiRequest request(Response.Listener<JSONObject> successCall, Response.ErrorListener errorCall) throws Exception {
        final String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject params = RequestParams.buildBaseParams(context);
        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParams.wrapJsonResult(params, DebugFlags.isDebug()),
                successCall, errorCall);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ApiRequest.of(request);
    }

    /**
     * authResult must be non-null, or the field reads throw before the request is queued.
     */
    public ApiRequest requestAlipayAuth(AlipayAuthBean authResult, Response.Listener<JSONObject> successCall, Response.ErrorListener errorCall) throws Exception {
        final String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject params = RequestParams.buildBaseParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.aliUserId);
        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParams.wrapJsonResult(params, DebugFlags.isDebug()),
                successCall, errorCall);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ApiRequest.of(request);
    }

    /**
     * Unlike requestWithRoute, only the token is added; a null token drops the key.
     */
    public ApiRequest requestWithRouteHeader(RouteResult r, Response.Listener<JSONObject> successCall,
                                             Response.ErrorListener errorCall) throws Exception {
        final String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject params = RequestParams.buildBaseParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), r.token);

        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParams.wrapJsonResult(params, DebugFlags.isDebug()),
                successCall, errorCall);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ApiRequest.of(request);
    }

    public ApiRequest requestWithDeviceSuffix(Response.Listener<JSONObject> successCall,
                                              Response.ErrorListener errorCall) throws Exception {
        // The route is a prefix, the application's default status and a suffix concatenated; a
        // status of 2 gives the prefix, then 2, then the suffix.
        String route = StringDecoder.decode(new byte[]{}, new byte[]{})
                + RequestParams.getDefaultStatus(AppHelper.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        final String url = RequestParams.buildQueryFromHost(route, getApiPath(), DebugFlags.isDebug());
        // The body is null, so none of the base parameters are sent.
        ServerJsonRequest request =
                new ServerJsonRequest(url, null, successCall, errorCall);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ApiRequest.of(request);
    }

    public ApiRequest requestWithPhoneInfo(Response.Listener<JSONObject> successCall,
                                           Response.ErrorListener errorCall) throws Exception {
        final String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject params = RequestParams.buildBaseParams(context);
        // device fields are optional; a failure here is only logged and the request still goes out
        try {
            String imei = DeviceUtils.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                // The IMEI is added only when non-empty; its bytes, taken in the platform default
                // charset, pass through ByteEncoder with 0x03 and then Base64 with NO_WRAP, so the
                // value has no line breaks inside the JSON string.
                byte[] encodedBytes = ByteEncoder.encode(imei.getBytes(), 0x03);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(encodedBytes, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // Puts made before an exception stay in params, but any later ones are skipped: if
            // getUserId throws, neither the user id nor the first-run flag is sent.
            String userId = ServiceRouter.getInstance().getAccountService().getUserId();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPrefs.getInstance().isFirstRun());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParams.wrapJsonResult(params, DebugFlags.isDebug()),
                successCall, errorCall);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ApiRequest.of(request);
    }


    public ApiRequest requestWithDefaultParams(Response.Listener<JSONObject> successCall,
                                               Response.ErrorListener errorCall) throws Exception {
        final String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        // Starts from buildParams with false rather than buildBaseParams, unlike most methods
        // here.
        JSONObject params = RequestParams.buildParams(context, false);
        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParams.wrapJsonResult(params, DebugFlags.isDebug()),
                successCall, errorCall);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ApiRequest.of(request);
    }

    public ApiRequest requestWithString(String s, Response.Listener<JSONObject> successCall,
                                        Response.ErrorListener errorCall) throws Exception {
        final String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject params = RequestParams.buildBaseParams(context);
        // A null s removes the key, so the body then holds only the base parameters.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s);

        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParams.wrapJsonResult(params, DebugFlags.isDebug()),
                successCall, errorCall);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ApiRequest.of(request);
    }


    public ApiRequest requestWithIntAndId(int status, final Response.Listener<JSONObject> successCall, final
    Response.ErrorListener errorCall) throws Exception {
        // The id is obtained before the URL, so a failure in getOrCreateId stops the method before
        // anything is queued.
        String clickId = AppHelper.getOrCreateId();
        final String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject params = RequestParams.buildParams(context, false);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickId);
        // status is a primitive int, so this field is always present in the body, unlike the
        // object fields elsewhere that vanish when null.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);

        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParams.wrapJsonResult(params, DebugFlags.isDebug()),
                successCall, errorCall);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ApiRequest.of(request);
    }
}
