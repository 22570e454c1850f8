/*
 * Wraps a ResultCallback so that only the first result is forwarded, however many times or from
 * however many threads onResult is called.
 */
package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import com.syvetor.vipgift.StringDecoder;

public class OnceCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final AtomicBoolean delivered;

    public OnceCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long __ht = System.currentTimeMillis();
        // The atomic flip lets exactly one caller through; later results are dropped, and with a
        // null delegate the first result is consumed silently.
        if (delivered.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884431l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
