/*
 * Builds and queues JSON requests to one API path through a shared instance of a BaseNetController
 * subclass. Callers pass a partial JSON object, and encodeParams adds common fields and encodes
 * it. The result goes under one key of a wrapped parameter object built from the context.
 * sendSigned also inserts an integer read from AppPrefs before encoding. sendWithTimeout skips
 * that integer and limits the request to a single five-second attempt. Both return an ApiRequest
 * wrapping the queued request.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.ByteEncoder;
import com.syvetor.business.net.ApiRequest;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SignedRequester extends BaseNetController {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile SignedRequester instance;

    private SignedRequester() {
        super(AppHelper.getApplication());
    }

    @Override
    protected String getApiPath() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    public static SignedRequester getInstance() {
        if (instance == null) {
            synchronized (SignedRequester.class) {
                if (instance == null) {
                    instance = new SignedRequester();
                }
            }
        }
        return instance;
    }

    // Adds the common fields, encodes the JSON and Base64-wraps it; falls back to plain JSON on failure.
    private String encodeParams(JSONObject pre) {
        try {
            pre.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ApiConstants.cacheDirName);
            pre.put(StringDecoder.decode(new byte[] {}, new byte[] {}), RequestParams.resolveDeviceId(context));
            pre.put(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
            byte[] bytes = pre.toString().getBytes();
            bytes = ByteEncoder.encode(bytes, 3);
            return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback string may already contain the common fields added before the failure,
            // since pre is modified in place.
            return pre.toString();
        }
    }

    /**
     * Mutates pre by adding the AppPrefs integer, which therefore ends up inside the encoded
     * payload. JSON errors propagate before anything is queued.
     */
    public ApiRequest sendSigned(JSONObject pre, Response.Listener<JSONObject> ls, Response.ErrorListener oh) throws Exception {
        String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[] {}, new byte[] {}), getApiPath(), DebugFlags.isDebug());
        JSONObject post = RequestParams.buildWrappedParams(context);
        int datetime = AppPrefs.getInstance().getPrefInt();
        pre.put(StringDecoder.decode(new byte[] {}, new byte[] {}), datetime);
        post.put(StringDecoder.decode(new byte[] {}, new byte[] {}), encodeParams(pre));
        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestParams.wrapJsonResult(post, DebugFlags.isDebug()),
                ls, oh);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ApiRequest.of(request);
    }


    public ApiRequest sendWithTimeout(JSONObject pre, Response.Listener<JSONObject> ls, Response.ErrorListener oh) throws Exception {
        String url = RequestParams.buildQueryFromHost(StringDecoder.decode(new byte[] {}, new byte[] {}), getApiPath(), DebugFlags.isDebug());
        JSONObject post = RequestParams.buildWrappedParams(context);
        post.put(StringDecoder.decode(new byte[] {}, new byte[] {}), encodeParams(pre));
        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestParams.wrapJsonResult(post, DebugFlags.isDebug()),
                ls, oh);
        request.setUseAlternateUrl(true);
        // DefaultRetryPolicy(5000, 0, 0f) means a 5000 ms timeout, zero retries and no backoff, so
        // an unanswered request fails after one five-second attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0f));
        requestQueue.add(request);
        return ApiRequest.of(request);
    }

}
