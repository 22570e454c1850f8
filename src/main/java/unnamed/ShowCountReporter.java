/*
 * Counts ad shows for users attributed within the last 24 hours and reports the running total
 * after each counted show. The count is held in a field guarded by a write lock. It is stored in
 * MMKV after each increment and read back in the constructor. eCPM events produce nothing here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告展示次数统计上报
 */
public class ShowCountReporter implements AdReporter {
    // 日志标记
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 读写锁，用于处理并发
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();

    // MMKV存储的键
    private static final String MMKV_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // MMKV数据缓存
    private final MMKV mmkv = MmkvHolder.getMmkv(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    // 当前展示的广告数量
    private int currentAdShowCount;

    /**
     * A missing stored value gives 0, so counting then starts from 1.
     */
    public ShowCountReporter() {
        // 从MMKV存储中读取广告展示次数
        currentAdShowCount = mmkv.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
    }

    /**
     * Leaves the callback uncalled, so no eCPM event comes from this reporter.
     */
    @Override
    public void reportEcpm(AdLoader adLoader, ReportCallback callback) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884426L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void reportCount(ReportCallback callback) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        IUserService userService = com.telmeno.core.base.services.ServiceManager.getService(IUserService.class);

        // If the user service is missing, the age check is skipped and the show is counted.
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // Beyond 24 hours (86,400,000 ms) since attribution, the count is not incremented, so
            // it stays frozen at its last value.
            if (System.currentTimeMillis() - attributionTime > 86400000L) {
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // 记录方法执行的耗时，并在超过一定阈值时打印
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1692000884426L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }

        // The lock keeps overlapping hub tasks from losing increments between the read and the
        // write.
        rwLock.writeLock().lock();
        try {
            // 增加广告展示次数
            currentAdShowCount++;

            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentAdShowCount);

            // Reports the new total, for example a stored 4 yields "5"; callback must be non-null.
            // If the callback throws, the increment stays in memory but is not stored, and the
            // finally block still releases the lock.
            callback.onResult(String.valueOf(currentAdShowCount));

            // Stored only after the callback returns, under COUNT_KEY.
            mmkv.encode(COUNT_KEY, currentAdShowCount);
        } finally {
            rwLock.writeLock().unlock();

            // 记录方法执行的耗时，并在超过一定阈值时打印
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1692000884426L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }


    @Override
    public int getTypeCode() {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884426L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Results from this reporter are tagged with code 10030.
        return ReporterTypes.TYPE_SHOW_COUNT;
    }
}
