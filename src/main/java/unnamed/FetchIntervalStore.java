/*
 * Keeps one long value in a preference store opened from AdCoreConfig's context and caches it in
 * memory. setLastTime writes both copies, while getLastTime rereads the store only when the cached
 * value is more than 30 seconds behind the current wall-clock time.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * 存储时间戳，内存值超过缓存间隔（30秒）后重新读取
 */
public class FetchIntervalStore {

    /**
     * Milliseconds; also returned by getInterval.
     */
    private static final int FETCH_INTERVAL = 30000;
    private final PreferenceStore prefs;
    /**
     * Starts at 0, so with a normal clock the first getLastTime call always reads the store.
     */
    private long lastTime = 0L;

    public FetchIntervalStore() {
        prefs = new PreferenceStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 覆盖写入上次请求时间
     */
    public void setLastTime(long value) {
        long methodStart = System.currentTimeMillis();
        prefs.setLong(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        lastTime = value;
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884523L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 获取上次请求时间（超过缓存时间则读取持久化）
     */
    public long getLastTime() {
        long methodStart = System.currentTimeMillis();
        // The cached value is itself treated as a timestamp: with lastTime 1,000,000 and now
        // 1,020,000 the gap is 20,000 ms and memory is used; at now 1,040,000 the gap is 40,000 ms
        // and the store is read again.
        if (System.currentTimeMillis() - lastTime > FETCH_INTERVAL) {
            lastTime = prefs.getLong(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long result = lastTime;
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884523L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 获取默认缓存间隔时间
     */
    public long getInterval() {
        long methodStart = System.currentTimeMillis();
        long result = FETCH_INTERVAL;
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1692000884523L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
