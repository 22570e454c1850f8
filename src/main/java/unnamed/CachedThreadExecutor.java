package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedThreadExecutor {
    private final ExecutorService executor;

    private CachedThreadExecutor() {
        this.executor = Executors.newCachedThreadPool();
    }

    /**
     * Executes the given runnable on a cached thread pool (reusing idle threads when available).
     *
     * @param runnable task to run
     */
    public static void runInBackground(Runnable runnable) {
        long start = System.currentTimeMillis();
        getInstance().execute(runnable);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily initialized singleton instance using an initialize-on-demand holder.
     *
     * @return singleton instance
     */
    public static CachedThreadExecutor getInstance() {
        long start = System.currentTimeMillis();
        CachedThreadExecutor instance = SingletonHolder.INSTANCE;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Holds the singleton instance to provide lazy, thread-safe initialization.
     */
    private static class SingletonHolder {
        private static final CachedThreadExecutor INSTANCE = new CachedThreadExecutor();
    }

    /**
     * Submits the runnable to the cached thread pool.
     */
    public void execute(Runnable runnable) {
        long start = System.currentTimeMillis();
        executor.execute(runnable);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883873L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
