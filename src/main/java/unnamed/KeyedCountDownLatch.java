/*
 * Wraps a CountDownLatch so that each distinct integer key counts down at most once. Waiting
 * threads proceed after count different keys are marked done, not after count calls.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class KeyedCountDownLatch {
    private final CountDownLatch latch;
    /**
     * Remembers which keys have already counted down; SparseBooleanArray returns false for keys
     * never stored.
     */
    private final SparseBooleanArray doneKeys;

    public KeyedCountDownLatch(int count) {
        this.latch = new CountDownLatch(count);
        this.doneKeys = new SparseBooleanArray();
    }

    /**
     * Synchronized so the check and the record happen together; otherwise two threads marking the
     * same key could both count down. Example with count 2: markDone(5), markDone(5), markDone(7)
     * releases waiters only on the third call.
     */
    public synchronized void markDone(int key) {
        long __ht = System.currentTimeMillis();
        if (!isDone(key)) {
            recordDone(key);
            latch.countDown();
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void await() throws Exception {
        long __ht = System.currentTimeMillis();
        latch.await();
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false if the timeout passes before all keys are marked, true otherwise.
     */
    public boolean await(long timeout, TimeUnit unit) throws Exception {
        long __ht = System.currentTimeMillis();
        boolean __hr = latch.await(timeout, unit);
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __hr;
    }

    /**
     * Not synchronized itself; it is only called from the synchronized markDone.
     */
    private boolean isDone(int key) {
        long __ht = System.currentTimeMillis();
        boolean __hr = doneKeys.get(key);
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __hr;
    }

    private void recordDone(int key) {
        long __ht = System.currentTimeMillis();
        doneKeys.put(key, true);
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
