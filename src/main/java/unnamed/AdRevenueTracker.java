/*
 * Keeps a running daily tally of ad shows and summed eCPM, derives ARPU from that sum, and saves
 * the state as JSON in an MMKV store. A single shared instance loads the saved state when it is
 * first built. Each reportEcpm call turns the loader's eCPM into a BigDecimal and passes it to
 * accumulate. accumulate runs under a write lock: it resets the totals when the saved day is not
 * today, adds the value, recomputes ARPU, may pass the new ARPU to the callback, and writes the
 * JSON back.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Accumulates the day's ad show count and eCPM, derives ARPU from them and persists the state in MMKV.
 */
public class AdRevenueTracker implements AdReporter {

    /**
     * The log tag and the store keys are decoded once, at class load. logTag prefixes every debug
     * line, dayKey is used only by isToday, and cacheKey receives the JSON written by accumulate.
     */
    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String spareKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dayKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * showCount, accumulativeEcpm, arpu and lastDate form the day's state. After construction,
     * accumulate changes them only while it holds the write lock.
     */
    private int showCount;

    private BigDecimal accumulativeEcpm;

    private BigDecimal arpu;

    /**
     * This is the formatted day of the last accumulate, or the saved cacheDay. isDateToday
     * compares it with today to decide whether the totals start again.
     */
    private String lastDate;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Every format call runs inside accumulate, under the write lock, so this shared
     * SimpleDateFormat is never used by two threads at once.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());

    private final MMKV store;

    /**
     * Class initialisation runs only once, so the constructor runs once, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final AdRevenueTracker instance = new AdRevenueTracker();
    }

    /**
     * The saved JSON is parsed into AdStats, and its string fields are turned back into
     * BigDecimals.
     */
    private AdRevenueTracker() {
        store = MmkvHolder.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCount = 0;
        String result = store.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(result)) {
            AdStats adStats = JSON.parseObject(result, AdStats.class);
            if (adStats != null) {
                showCount = adStats.showCount;
                accumulativeEcpm = new BigDecimal(adStats.accumulativeEcpm);
                arpu = new BigDecimal(adStats.accumulativeArpu);
                lastDate = adStats.cacheDay;
            }
        }
        // If nothing was saved, or parsing gave null, both decimals start at zero so that
        // accumulate can add to them.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = BigDecimal.valueOf(0);
        }
        if (arpu == null) {
            arpu = BigDecimal.valueOf(0);
        }


    }

    @Override
    public void reportEcpm(AdLoader adLoader, ReportCallback callback) {
        double ecpm;
        if (adLoader == null) {
            return;
        }
        String positionId = adLoader.getPositionId();
        ecpm = adLoader.getEcpm();
        recordEcpm(positionId, ecpm, callback);
    }

    @Override
    public void reportCount(ReportCallback callback) {
    }

    @Override
    public int getTypeCode() {
        return 10;
    }

    /**
     * emitDecimal calls its callback at once, on the same thread, so accumulate has finished by
     * the time this method returns.
     */
    private void recordEcpm(String positionId, double ecpm, ReportCallback callback) {
        emitDecimal(ecpm, decimal -> accumulate(positionId, callback, decimal));
    }

    private void accumulate(String positionId, ReportCallback callback, BigDecimal decimal) {
        lock.writeLock().lock();
        try {
            AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal);
            // A null or empty lastDate also counts as not today, so the first record ever made
            // starts from zeroed totals.
            if (!isDateToday(lastDate)) {
                showCount = 0;
                accumulativeEcpm = BigDecimal.valueOf(0);
                arpu = BigDecimal.valueOf(0);
            }
            AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(decimal);
            AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // ARPU is the eCPM sum times 100, divided by 1000, rounded up to 3 decimals. For
            // example, shows worth 5.0 and 7.345 sum to 12.345, giving 1234.5 / 1000 = 1.2345,
            // which rounds up to 1.235.
            BigDecimal newArpu = accumulativeEcpm
                    .multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());
            // The callback runs only when isToday holds and the new ARPU differs from the stored
            // one. compareTo ignores scale, so 1.2 and 1.200 count as equal.
            if (isToday()) {
                AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (newArpu.compareTo(arpu) != 0) {
                    AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onResult(newArpu.toString());
                    }
                }
            } else {
                AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // ARPU and the date are updated and saved whether or not the callback ran.
            arpu = newArpu;
            lastDate = dateFormat.format(System.currentTimeMillis());
            String json = AdStats.toJson(showCount, accumulativeEcpm.toString(), arpu.toString(), lastDate);
            store.putString(cacheKey, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes 0.1 rather than its exact
     * binary expansion.
     */
    public void emitDecimal(double ecpm, ResultCallback callback) {
        callback.result(BigDecimal.valueOf(ecpm));
    }

    public BigDecimal getArpu() {
        return arpu;
    }

    /**
     * 如果时存储时间为空，则认为是新用户; 或存储时间不是当天，则认为是跨天
     */
    private boolean isToday() {
        // When the day key holds nothing, today's date is written there and the check passes.
        // After that, the stored day must equal today's formatted date. This method is the only
        // place that writes the day key.
        String cacheDay = store.getString(dayKey, null);
        if (TextUtils.isEmpty(cacheDay)) {
            store.putString(dayKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }

        return cacheDay.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * This compares a given date string with today's date. Unlike isToday, it returns false for an
     * empty value and writes nothing.
     */
    private boolean isDateToday(String cacheDay) {
        if (TextUtils.isEmpty(cacheDay)) {
            return false;
        }

        return cacheDay.equals(dateFormat.format(System.currentTimeMillis()));
    }

    public interface ResultCallback {
        void result(BigDecimal decimal);
    }

    public static AdRevenueTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JSONField names set the keys in the saved JSON. The decimals are kept as strings so the
     * constructor can rebuild exact BigDecimals from them.
     */
    private static class AdStats {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDay;

        public static String toJson(int showCount, String accumulativeEcpm,
                                    String accumulativeArpu, String cacheDay) {
            AdStats adStats = new AdStats();
            adStats.showCount = showCount;
            adStats.accumulativeEcpm = accumulativeEcpm;
            adStats.accumulativeArpu = accumulativeArpu;
            adStats.cacheDay = cacheDay;
            return JSON.toJSONString(adStats);
        }
    }
}
