/*
 * Spreads Runnables over two background HandlerThreads, each driven by a WorkerHandler that counts
 * its queued messages, and sends new work to whichever handler has the fewest pending. start must
 * be called before post, postDelayed or removeCallbacks, since those read the handlers array,
 * whose slots stay null until start fills them.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

/**
 * 容器如下：
 * <p>
 * HandlerPool ——> {handler1 handler2 ...}
 * <p>
 * Handler1 ——> {msg1 msg2 ...}
 * Handler2 ——> {msg1 msg2 ...}
 * ...
 */
public class HandlerPool {
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int THREAD_COUNT = 2;

    private final WorkerHandler[] handlers = new WorkerHandler[THREAD_COUNT];

    public void start() {
        for (int i = 0; i < THREAD_COUNT; i++) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            // getLooper waits until the new thread has prepared its looper, so each slot holds a
            // usable handler when start returns.
            handlers[i] = new WorkerHandler(thread.getLooper());
        }
    }

    public void post(Runnable runnable) {
        postOrRun(runnable, false);
    }

    /**
     * 执行Runnable，允许控制是否立即执行或者插入队列
     *
     * @param runnable   执行体
     * @param forceDelay true: 执行体插入队列 false: 已在该Handler线程时立即执行
     */
    public void postOrRun(Runnable runnable, boolean forceDelay) {
        if (null == runnable) {
            return;
        }
        Handler handler = pickLeastBusy(); //选择最闲的
        if (null != handler) {
            // The check looks only at the chosen handler, so a caller running on the other worker
            // thread still has its Runnable queued.
            if (Looper.myLooper() == handler.getLooper() && !forceDelay) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (null == runnable) {
            return;
        }
        WorkerHandler handler = pickLeastBusy();
        if (null != handler) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        for (WorkerHandler handler : handlers) { //可能之前设在不同的Handler上
            handler.removeCallbacks(runnable);
        }
    }

    private WorkerHandler pickLeastBusy() {
        if (handlers.length > 0) {
            WorkerHandler target = handlers[0];
            for (WorkerHandler handler : handlers) {
                // Strictly smaller wins, so ties go to the lower index: counts {3, 3} pick handler
                // 0 and {3, 1} pick handler 1.
                if (handler.pendingCount < target.pendingCount) {
                    target = handler;
                }
            }
            return target;
        }
        return null;
    }

    private static class WorkerHandler extends Handler {

        /**
         * Counts messages from enqueue until their handling finishes, including delayed ones still
         * waiting for their time.
         */
        private int pendingCount = 0;

        WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both end up in sendMessageAtTime, so counting here covers each
            // of them.
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pendingCount--;
        }
    }
}
