/*
 * Singleton that holds at most one pending callback and one pending route, a name paired with a
 * RouteTarget class, until a later caller takes them. Each set overwrites the previous value. Each
 * take returns the current value and clears it, so a value is handed out once and later takes
 * return null until it is set again.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.RouteTarget;

public class PendingRouteHolder {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PendingRouteHolder instance;
    private PendingCallback pendingCallback;
    private Pair<String, Class<? extends RouteTarget>> pendingRoute;

    public static PendingRouteHolder getInstance() {
        long __ht = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PendingRouteHolder.class) {
                // Rechecked under the lock so two threads racing past the first check do not
                // create two holders.
                if (instance == null) {
                    instance = new PendingRouteHolder();
                }
            }
        }
        PendingRouteHolder __hr = instance;
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884441l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __hr;
    }

    public void setPendingCallback(PendingCallback callback) {
        long __ht = System.currentTimeMillis();
        this.pendingCallback = callback;
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884441l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public PendingCallback takePendingCallback() {
        long __ht = System.currentTimeMillis();
        PendingCallback callback = pendingCallback;
        // Cleared after reading so the same callback is not returned to a second caller.
        pendingCallback = null;
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884441l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return callback;
    }

    public void setPendingRoute(String cpName, Class<? extends RouteTarget> streamPath) {
        long __ht = System.currentTimeMillis();
        // Overwrites any route not yet taken, so the earlier one is lost.
        this.pendingRoute = new Pair<String, Class<? extends RouteTarget>>(cpName, streamPath);
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884441l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Pair<String, Class<? extends RouteTarget>> takePendingRoute() {
        long __ht = System.currentTimeMillis();
        Pair<String, Class<? extends RouteTarget>> route = pendingRoute;
        pendingRoute = null;
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884441l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return route;
    }
}
