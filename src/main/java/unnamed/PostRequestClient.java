/*
 * Sends two kinds of POST request, marked by method(1), through the builder inherited from
 * BaseNetController. postJsonParam wraps one caller-supplied string under a single key.
 * postTimedParams sends three numbers to the fixed timingPath. Both catch any exception thrown
 * while building or sending and log it with AppLogger.logException under the shared logTag, so a
 * failure at that stage reaches neither listener through this class.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class PostRequestClient extends BaseNetController {

    /**
     * Used as the tag for every exception this class logs.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded once when the class loads; it serves as the only path passed to buildUrl by
     * postTimedParams.
     */
    private static final String timingPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected PostRequestClient(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long seq = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883736L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * postData goes into the body as a string value, so a JSON string passed here is sent nested
     * as text and not merged into the body.
     */
    void postJsonParam(String postData, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String api = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), postData);
            requestBuilder().url(api).json(jsonParams).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883736L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts si, ts and ss under three separate keys. On failure it both logs the exception and
     * prints its stack trace.
     */
    void postTimedParams(long ts, int si, int ss, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String url = buildUrl(timingPath);

        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), si);
            jsonParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ts);
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ss);
            requestBuilder().url(url).json(jsonParams).success(responseListener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883736L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
