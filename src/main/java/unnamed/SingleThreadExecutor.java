package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {

    /**
     * Runs tasks one at a time, in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Executes the given runnable on a single background thread.
     *
     * @param runnable task to run
     */
    public static void runInBackground(Runnable runnable) {
        long start = System.currentTimeMillis();
        getInstance().execute(runnable);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily initialized singleton instance using an initialize-on-demand holder.
     *
     * @return singleton instance
     */
    public static SingleThreadExecutor getInstance() {
        long start = System.currentTimeMillis();
        SingleThreadExecutor instance = SingletonHolder.INSTANCE;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Executes the provided runnable on a single background thread.
     *
     * @param runnable task to run
     */
    public void execute(Runnable runnable) {
        long start = System.currentTimeMillis();
        executor.execute(runnable);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1692000883874L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the singleton instance to provide lazy, thread-safe initialization.
     */
    private static class SingletonHolder {
        private static final SingleThreadExecutor INSTANCE = new SingleThreadExecutor();
    }


}
