/*
 * Callback with three outcomes: a RouteResult on success, a cancel, or an error message.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResultCallback {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onResult(RouteResult routeResult);

    void onCancel();

    void onError(String error);
}
