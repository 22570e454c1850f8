/*
 * A network controller subclass that names its service and posts caller-built JSON bodies through
 * the inherited request builder, reporting results back through Volley success and error
 * listeners.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AdEventRequest extends com.telmeno.core.base.net.BaseNetController {

    private final String apiUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * AdEventTracker creates its one instance of this client with the application context, so the
     * controller does not hold an Activity.
     */
    protected AdEventRequest(Context context) {
        super(context);
    }

    /**
     * Supplies the service name string to the base controller; the only other work here is timing
     * the call.
     */
    @Override
    protected String getServiceName() {
        long lStartTime = System.currentTimeMillis();
        String output = StringDecoder.decode(new byte[]{}, new byte[]{});
        long lEndTime = System.currentTimeMillis();
        long output1 = lEndTime - lStartTime;
        if (output1 > 1692000883793L) {
            System.out.println(output1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    protected void postJson(JSONObject param, com.android.volley.Response.Listener<JSONObject> onSuccess, com.android.volley.Response.ErrorListener onFail) {
        long lStartTime = System.currentTimeMillis();
        // The target path is two strings joined and passed to the inherited buildUrl, which
        // produces the full address for the request.
        String uri = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The caller's JSONObject becomes the body unchanged, and the numeric method code is
        // passed to the builder as is; Volley's Request.Method uses 1 for POST.
        requestBuilder()
                .url(uri)
                .json(param)
                .success(onSuccess)
                .fail(onFail)
                .method(1)
                .build()
                .request();
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * AdEventTracker.fetchRemoteData fills these parameters by position, so deviceId receives its
     * from argument and packageName receives its uid argument.
     */
    protected void sendRequest(int boxId, String version, String deviceId, String channel, String packageName,
                               com.android.volley.Response.Listener<JSONObject> onSuccess, com.android.volley.Response.ErrorListener onFail) {
        long lStartTime = System.currentTimeMillis();
        long lEndTime = System.currentTimeMillis();
        long output = lEndTime - lStartTime;
        if (output > 1692000883793L) {
            System.out.println(output + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
