/*
 * Routes runnables either to the Android main thread or to background work. A main-looper Handler,
 * created on first use, serves immediate and delayed main-thread posts. The shared cached pool in
 * CachedThreadExecutor takes background tasks. A HandlerThread with its own Handler, started on
 * first use, takes delayed background posts. The handlers and the thread are static, so all
 * callers share one queue per target, and the removal methods reach only runnables posted through
 * these same handlers. Every posting and removal method ignores a null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

public class MainAndBackgroundHandlers {

    /**
     * Stays null until the first main-thread post through runOnMainThread or ensureMainHandler;
     * while it is null, removeMainCallbacks has nothing to remove.
     */
    private static Handler mainHandler;
    /**
     * Bound to backgroundThread's looper; the two are assigned together under the class lock in
     * ensureBackgroundHandler.
     */
    private static Handler backgroundHandler;
    private static HandlerThread backgroundThread;

    /**
     * Runs a runnable on the main thread. When {@code runOnMainImmediately} is false and the
     * caller is already on the main thread, the runnable runs directly; otherwise it is posted.
     */
    public static void runOnMainThread(Runnable runnable, boolean runOnMainImmediately) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 1692000883874L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The class lock is taken only when the field looks unset. A static synchronized method
        // also locks the class object, so this block and ensureMainHandler share one monitor and
        // cannot both create a handler at the same time.
        if (mainHandler == null) {
            synchronized (MainAndBackgroundHandlers.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // The runnable runs inline only when the caller's looper is the main looper and the flag
        // is false. From a worker thread, or with the flag true, it is queued and runs after the
        // main thread's current work, so this method returns before the runnable executes.
        if (Looper.myLooper() == Looper.getMainLooper() && !runOnMainImmediately) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs a runnable on the main thread, posting to the UI handler.
     * Convenience wrapper for {@link #runOnMainThread(Runnable, boolean)}.
     */
    public static void runOnMainThreadNow(Runnable runnable) {
        long start = System.currentTimeMillis();
        // Passing true forces the post path even on the main thread, so the runnable never runs
        // inside the caller's stack.
        runOnMainThread(runnable, true);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts a runnable to the main thread with an optional delay.
     * Ensures the internal main handler is initialized.
     */
    public static void postOnMainDelayed(Runnable runnable, long delay) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 1692000883874L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureMainHandler();
        // The delay is in milliseconds; with 0 the runnable is queued just like a plain post.
        mainHandler.postDelayed(runnable, delay);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the same class monitor as the synchronized blocks in runOnMainThread and
     * ensureBackgroundHandler.
     */
    private synchronized static void ensureMainHandler() {
        long start = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the given runnable on the shared cached thread pool.
     * If {@code runnable} is null this is a no-op.
     */
    public static void runInBackground(Runnable runnable) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 1692000883874L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Tasks sent here may run at the same time on different pool threads, and
        // removeBackgroundCallbacks cannot withdraw them, unlike tasks posted through
        // postInBackgroundDelayed.
        CachedThreadExecutor.runInBackground(runnable);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts a runnable to a dedicated background HandlerThread with an optional delay.
     * Ensures the internal background handler is initialized.
     */
    public static void postInBackgroundDelayed(Runnable runnable, long delay) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 1692000883874L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureBackgroundHandler();
        // All delayed background posts share one thread, so they run one at a time in order of
        // their due time.
        backgroundHandler.postDelayed(runnable, delay);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureBackgroundHandler() {
        long start = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (MainAndBackgroundHandlers.class) {
                // start() must come before getLooper(). HandlerThread.getLooper() returns null for
                // a thread that is not alive, and once the thread is started it waits until the
                // thread has prepared its looper.
                if (backgroundHandler == null) {
                    backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes callbacks from the background handler queue.
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        long start = System.currentTimeMillis();
        // Does nothing before the first postInBackgroundDelayed, because the handler does not
        // exist yet. Otherwise it drops every pending post of this exact runnable instance; a
        // runnable that has already started keeps running.
        if (runnable != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes callbacks from the main handler queue.
     */
    public static void removeMainCallbacks(Runnable runnable) {
        long start = System.currentTimeMillis();
        // Acts only on posts still waiting in the main queue; a runnable that runOnMainThread ran
        // inline was never queued.
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
