/*
 * Keeps a running total of converted eCPM values and a show count. It derives an ARPU figure from
 * the total and reports that figure whenever its rounded value changes, but only for users
 * attributed within the last 24 hours. Loader data flows from reportEcpm through dispatchEcpm,
 * which checks attribution age, to AdRevenueTracker.emitDecimal, whose converted value lands in
 * accumulateEcpm. The three totals live in instance fields guarded by a write lock; after each
 * accumulation they are persisted to MMKV as one JSON snapshot, which the constructor reloads.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmAccumulator implements AdReporter {
    // 日志标记
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 读写锁，用于处理并发
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();

    // MMKV存储的键
    private static final String MMKV_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // MMKV数据缓存
    private final MMKV mmkv = MmkvHolder.getMmkv(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    // 当前展示的广告数量
    private int currentAdShowCount;

    // 累加的ECPM值
    private BigDecimal accumulativeEcpm;

    // 累加的ARPU值
    private BigDecimal accumulativeArpu;

    /**
     * Starts from zero values, then overlays a stored snapshot if one exists; amounts are rebuilt
     * from their string form, so they keep exactly the digits they were saved with.
     */
    public EcpmAccumulator() {
        // 从MMKV存储中读取累加的ARPU、ECPM和广告展示次数
        currentAdShowCount = 0;
        String storedJson = mmkv.decodeString(StringDecoder.decode(new byte[]{},
                new byte[]{}), null);

        if (!TextUtils.isEmpty(storedJson)) {
            StoredState state = JSON.parseObject(storedJson, StoredState.class);
            if (state != null) {
                currentAdShowCount = state.showCount;
                accumulativeEcpm = new BigDecimal(state.accumulatedEcpm);
                accumulativeArpu = new BigDecimal(state.accumulatedArpu);
            }
        }

        // Reached with null when nothing was stored, when the stored string was empty, or when
        // parsing yielded no object.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public void reportEcpm(AdLoader adLoader, ReportCallback callback) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        // adLoader must be non-null; the hub filters out null loaders before calling this.
        final String positionId = adLoader.getPositionId();
        final double origin = adLoader.getEcpm();
        dispatchEcpm(positionId, origin, callback);

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884425L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Leaves the callback uncalled, so counting produces no event from this reporter.
     */
    @Override
    public void reportCount(final ReportCallback callback) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884425L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 分配ECPM值，进行阻塞累加，并触发事件
     *
     * @param positionId 广告位ID
     * @param origin     原始ECPM值
     */
    private void dispatchEcpm(final String positionId, final double origin, final ReportCallback callback) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        IUserService userService = com.telmeno.core.base.services.ServiceManager.getService(IUserService.class);
        // With no user service the age check is skipped entirely and accumulation proceeds.
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // 86,400,000 ms is 24 hours; once that much time has passed since attribution, values
            // are neither accumulated nor persisted, so the stored totals freeze.
            if (System.currentTimeMillis() - attributionTime > 86400000L) {
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // 记录方法执行的耗时，并在超过一定阈值时打印
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1692000884425L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }

        // 通过AdRevenueTracker换算后回调累加
        AdRevenueTracker.getInstance().emitDecimal(origin,
                decimalVal -> this.accumulateEcpm(positionId, userService, callback, decimalVal));

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884425L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void accumulateEcpm(String positionId, IUserService userService,
                                ReportCallback callback, BigDecimal decimalVal) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        // Each hub event reaches this reporter on its own background task, so calls may overlap;
        // the write lock keeps the read-modify-write of the three totals from interleaving.
        rwLock.writeLock().lock();
        try {
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + decimalVal);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentAdShowCount);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + accumulativeEcpm.toString());
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + accumulativeArpu.toString());

            // 增加广告展示次数
            currentAdShowCount++;
            // 累加Ecpm
            accumulativeEcpm = accumulativeEcpm.add(decimalVal);

            // 调试日志
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentAdShowCount);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + accumulativeEcpm.toString());

            // 累加Ecpm乘以100再除以1000，arpu保留3位小数并向上取整
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // 调试日志
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + arpu.toString());

            // 计算是否触发ARPU事件
            // 只在用户归因时间24小时以内触发
            if (userService != null) {
                long attributionTime = userService.getUserAttributionTime();
                // Checked again because time passes between the check in dispatchEcpm and this
                // callback; if the service is null no event is sent, though the totals are still
                // updated.
                if (System.currentTimeMillis() - attributionTime <= 86400000L) {
                    // compareTo ignores scale, so 1.2 and 1.200 count as equal; an event fires
                    // only when the rounded value actually changes, for example 1.235 after a
                    // previous 1.234.
                    if (arpu.compareTo(accumulativeArpu) != 0) {
                        // 调试日志
                        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                        if (callback != null) {
                            // Runs while the write lock is held, so the hub's forwarding call runs
                            // before another accumulation can start.
                            callback.onResult(arpu.toString());
                        }
                    }
                } else {
                    AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Updated whether or not an event fired, so the next comparison is against the latest
            // computed figure rather than the last reported one.
            accumulativeArpu = arpu;

            // Persisted inside the lock so the snapshot matches the in-memory totals; the finally
            // block releases the lock even if logging, the callback or storage throws.
            String json = StoredState.toJson(currentAdShowCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            mmkv.encode(MMKV_KEY, json);
        } finally {
            rwLock.writeLock().unlock();

            // 记录方法执行的耗时，并在超过一定阈值时打印
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1692000884425L) {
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
        if (executionTime > 1692000884425L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // 10029 is the code the hub attaches to this reporter's ARPU results.
        return ReporterTypes.TYPE_ACCUMULATED_ECPM;
    }

    /**
     * JSON shape of the persisted snapshot; the JSONField names fix the stored keys independently
     * of the Java field names, and amounts are kept as strings for exact BigDecimal round trips.
     */
    private static class StoredState {

        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;


        /**
         * Builds a fresh snapshot from the given values and serialises it with fastjson.
         */
        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu) {
            // 记录进入方法的时间戳
            long startTime = System.currentTimeMillis();

            StoredState state = new StoredState();
            state.showCount = currentAdShowCount;
            state.accumulatedEcpm = accumulativeEcpm;
            state.accumulatedArpu = accumulativeArpu;
            String json = JSON.toJSONString(state);

            // 记录方法执行的耗时，并在超过一定阈值时打印
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1692000884424L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return json;
        }
    }
}
