/*
 * Wraps a ResultCallback with a deadline: the constructor schedules a fallback result on the main
 * thread after durationMillis. A real onResult that arrives first cancels the scheduled task and
 * forwards the result to the wrapped callback. If the timer fires first, deliverResult passes the
 * fallback through the same onResult and then runs the completion runnable.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

public class TimeoutResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> callback;
    private final Runnable task;
    private Runnable completion;

    public TimeoutResultCallback(ResultCallback<T> callback, int durationMillis, T result) {
        this.callback = callback;
        this.task = () -> deliverResult(result);
        MainAndBackgroundHandlers.postOnMainDelayed(task, durationMillis);
    }

    private void deliverResult(T result) {
        long __ht = System.currentTimeMillis();
        onResult(result);
        // completion runs only on the timeout path, and only if setCompletion was called before
        // the timer fired.
        if (completion != null) {
            completion.run();
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884431l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResult(T result) {
        long __ht = System.currentTimeMillis();
        MainAndBackgroundHandlers.removeMainCallbacks(task);
        if (callback != null) {
            callback.onResult(result);
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884431l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setCompletion(Runnable completion) {
        long __ht = System.currentTimeMillis();
        this.completion = completion;
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884431l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
