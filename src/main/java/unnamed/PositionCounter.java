/*
 * Counts reports for position types 4 and 6 and keeps the running total in an MMKV store. The
 * instance initializer opens the store and seeds count from a stored int, defaulting to 0. Each
 * qualifying reportEcpm increments count under a write lock, logs the position id and new count,
 * passes the count as a string to the callback, and then writes it under countKey. reportCount
 * does nothing, and getTypeCode returns 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PositionCounter implements AdReporter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is taken, which serializes increments: two concurrent reports starting
     * from 3 yield 4 and 5, never 4 twice.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store;

    /**
     * In-memory total. It starts from the stored value, or from 0 when nothing is stored.
     */
    private int count;

    {
        store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void reportEcpm(AdLoader adLoader, final ReportCallback callback) {
        long start = System.currentTimeMillis();
        try {
            // 判空
            if (adLoader == null) {
                return;
            }
            // 检查广告位类型
            int positionType = adLoader.getPositionType();
            // Null loaders and other position types return before the lock is taken, so they
            // neither count nor call back.
            if (positionType != 6
                    && positionType != 4) {
                return;
            }
            lock.writeLock().lock();
            try {
                count += 1;
                String id = adLoader.getPositionId();
                AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + id);
                AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + count);
                // The callback runs while the write lock is held and before the count is written.
                // A slow callback therefore delays every other report on this instance.
                callback.onResult(String.valueOf(count));
                // Writes the new total after each counted report, so the stored value tracks the
                // in-memory count.
                store.encode(countKey, count);
            } finally {
                // Releasing in finally frees the lock even when logging or the callback throws.
                lock.writeLock().unlock();
            }
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884427L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void reportCount(ReportCallback callback) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884427L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public int getTypeCode() {
        long start = System.currentTimeMillis();
        try {
            // Code 5 separates this reporter from EcpmReporter, which returns 7.
            return 5;
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884427L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
