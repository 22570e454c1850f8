/*
 * Builds JSON requests to one API path and adds them to the request queue inherited from
 * BaseNetController; the three request methods differ only in the fields they add to the common
 * parameter object. Each builds the URL from the default status, a decoded segment, getApiPath and
 * the debug flag, wraps the parameters with wrapJsonResult, sets the alternate-URL flag, queues
 * the request and returns an ApiRequest handle. One lazily created instance is shared through
 * getInstance.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.ApiRequest;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class NetworkRequester extends BaseNetController {

    private static NetworkRequester instance;

    protected NetworkRequester() {
        super(AppHelper.getApplication());
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized NetworkRequester getInstance() {
        if (instance == null) {
            instance = new NetworkRequester();
        }
        return instance;
    }

    @Override
    protected String getApiPath() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Adds a stored preference integer, the account token and the first-run flag to the common
     * parameters; a JSONException from put propagates through the throws clause and nothing is
     * queued.
     */
    public ApiRequest requestWithUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = RequestParams.buildQueryFromParts(RequestParams.getDefaultStatus(DebugFlags.getContext()), StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());

        JSONObject jsonObject = RequestParams.buildWrappedParams(context);
        int id = AppPrefs.getInstance().getPrefInt();
        LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
        // Zero or negative counts as unset, and the field is omitted rather than sent.
        if (id > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        }
        // The token is fetched through ServiceRouter on each request, so one saved after this
        // singleton was created is still sent.
        String useId = ServiceRouter.getInstance().getAccountService().getToken();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), useId);

        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                AppPrefs.getInstance().isFirstRun());
        ServerJsonRequest serverGsonRequet = new ServerJsonRequest(url, RequestParams.wrapJsonResult(jsonObject, DebugFlags.isDebug()), listener, errorListener);

        serverGsonRequet.setUseAlternateUrl(true);
        // The request is queued before returning, so the handle may wrap a request already in
        // flight.
        requestQueue.add(serverGsonRequet);
        return ApiRequest.of(serverGsonRequet);
    }

    public ApiRequest requestPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = RequestParams.buildQueryFromParts(RequestParams.getDefaultStatus(DebugFlags.getContext()), StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject jsonObject = RequestParams.buildWrappedParams(context);
        ServerJsonRequest serverGsonRequet = new ServerJsonRequest(url, RequestParams.wrapJsonResult(jsonObject, DebugFlags.isDebug()), listener, errorListener);
        serverGsonRequet.setUseAlternateUrl(true);
        requestQueue.add(serverGsonRequet);
        return ApiRequest.of(serverGsonRequet);
    }

    public ApiRequest requestWithCode(int code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = RequestParams.buildQueryFromParts(RequestParams.getDefaultStatus(DebugFlags.getContext()), StringDecoder.decode(new byte[]{},
                new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject jsonObject = RequestParams.buildWrappedParams(context);
        // The code is added unconditionally, unlike the positive-only check in
        // requestWithUserInfo.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        ServerJsonRequest serverGsonRequet = new ServerJsonRequest(url, RequestParams.wrapJsonResult(jsonObject, DebugFlags.isDebug()), listener, errorListener);
        serverGsonRequet.setUseAlternateUrl(true);
        requestQueue.add(serverGsonRequet);
        return ApiRequest.of(serverGsonRequet);
    }
}
