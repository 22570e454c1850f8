/*
 * Hands out one process-wide BoundedExecutor through a double-checked singleton. getThreadPool
 * sizes the executor from the CPU count on its first call, and the executor builds its
 * ThreadPoolExecutor only when the first task arrives. All pool threads come from one shared
 * factory that numbers them. Tasks go in through execute and can be withdrawn with remove while
 * they are still queued.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that a thread taking
     * the unlocked fast path never sees a partly constructed instance.
     */
    private static volatile ThreadPoolManager instance = null;

    public static ThreadPoolManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883875L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private ThreadPoolManager() {
    }

    /**
     * Static, so one numbering sequence covers threads from every BoundedExecutor.
     */
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            long start = System.currentTimeMillis();
            // getAndIncrement returns the old value, so the first thread's name ends in 1 and the
            // second's in 2.
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long diff = System.currentTimeMillis() - start;
            if (diff > 1692000883874L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    /**
     * A zero-length array that serves only as the monitor for creating threadPool; getInstance
     * locks the class object instead.
     */
    private final Byte[] lock = new Byte[0];

    private volatile BoundedExecutor threadPool;

    /**
     * Returns the shared pool, creating it on first use.
     */
    public BoundedExecutor getThreadPool() {
        long start = System.currentTimeMillis();
        if (threadPool == null) {
            synchronized (lock) {
                if (threadPool == null) {
                    int cpuCount = DeviceInfo.getCpuCount();
                    // With 4 CPUs, for example, the pool gets 5 core threads and up to 9 threads,
                    // and idle threads beyond the core count end after 30000 ms.
                    threadPool = new BoundedExecutor(cpuCount + 1, 2 * cpuCount + 1, 30000);
                }
            }
        }
        BoundedExecutor result = threadPool;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883875L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Thread pool with a bounded queue, created lazily on the first submitted task.
     */
    public static class BoundedExecutor {
        private volatile ThreadPoolExecutor executor;

        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        BoundedExecutor(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * Submit a task for execution. If the pool is saturated, the oldest task in the queue
         * will be discarded to make room for a new task (DiscardOldestPolicy).
         */
        public synchronized void execute(final Runnable runnable) {
            long start = System.currentTimeMillis();
            // Creation happens inside this synchronized method, so only one ThreadPoolExecutor is
            // ever built. With a core size of 5 and a maximum of 9, the first 5 tasks each start a
            // thread, the next 128 wait in the queue, and the next 4 add threads up to 9. Beyond
            // that, each new task evicts the oldest queued one.
            if (executor == null) {
                this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128),
                        threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            this.executor.execute(runnable);
            long diff = System.currentTimeMillis() - start;
            if (diff > 1692000883874L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable runnable) {
            long start = System.currentTimeMillis();
            // ThreadPoolExecutor.remove finds only the same runnable instance that execute queued
            // and that has not started yet; a task already running is not affected.
            if (runnable != null && executor != null &&
                    !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(runnable);
            }
            long diff = System.currentTimeMillis() - start;
            if (diff > 1692000883874L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
