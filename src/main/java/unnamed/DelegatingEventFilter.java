/*
 * Forwards each filter query to the wrapped StatEventFilter and returns its answer unchanged, so
 * this class adds no filtering rule of its own.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatEventFilter;

import org.json.JSONObject;

class DelegatingEventFilter implements StatEventFilter {

    private final StatEventFilter delegate;

    DelegatingEventFilter(StatEventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject json) {
        long __startTime = System.currentTimeMillis();
        boolean handled = false;
        // The delegate is read into a local before the null check; when no delegate was given,
        // handled stays false and the event is kept.
        StatEventFilter current = delegate;
        if (current != null) {
            handled = current.shouldFilter(eventName, json);
        }
        long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883792L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
