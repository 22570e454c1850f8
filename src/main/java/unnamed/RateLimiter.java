/*
 * Limits how many ads may finish within a sliding time window. configure sets the window in
 * seconds and the cap, and turns limiting on only when both are positive. onAdEvent records an
 * in-flight ad under a key made from class name and scene, and onAdStateChanged moves that key
 * into a queue of completion timestamps. checkAdRequest first drops timestamps older than the
 * window, then compares completed plus in-flight counts with the cap. The callbacks share the
 * pending set and the queue, so an ad counts as completed only if its start was seen before its
 * end.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 广告频率控制器（单位：秒）
 */
public class RateLimiter implements AdGate {
    /**
     * Window length in seconds; evictExpired multiplies it by 1000 in int arithmetic, so values
     * above about 2,147,483 seconds overflow.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Keys of ads started but not yet ended; because this is a Set, starting the same class and
     * scene twice before it ends counts once.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Elapsed-realtime milliseconds of completed ads, oldest first, since offer appends at the
     * tail and eviction reads the head.
     */
    private LinkedList<Long> hitTimes = new LinkedList();
    /**
     * Stays false until configure gets two positive values; while it is false every callback
     * returns at once, so nothing is counted or blocked.
     */
    private boolean enabled = false;
    /**
     * 配置时间窗口（秒）与窗口内最大次数，两者均大于 0 时启用
     */
    public void configure(int windowSeconds, int maxCount) {
        long startTime = System.currentTimeMillis();
        try {
            this.windowSeconds = windowSeconds;
            this.maxCount = maxCount;
            // For example configure(60, 3) enables limiting, while configure(0, 3) or
            // configure(60, 0) disables it without clearing stored timestamps or pending keys.
            this.enabled = (windowSeconds > 0 && maxCount > 0);
            // Reports the new window, cap and on/off state through StatHub's logger.
            StatHub.getInstance().log(StringDecoder.extractAppName(new byte[] {}, new byte[] {}), new StringBuilder().append(StringDecoder.extractAppName(new byte[] {}, new byte[] {})).append(windowSeconds).append(StringDecoder.extractAppName(new byte[] {}, new byte[] {})).append(maxCount).append(StringDecoder.extractAppName(new byte[] {}, new byte[] {})).append(this.enabled ? StringDecoder.extractAppName(new byte[] { -82, 91, -53, 2, -37, 72 }, new byte[] {}) : StringDecoder.extractAppName(new byte[] { 87, 57, 1, 85, 37, 17 }, new byte[] {})).append(StringDecoder.extractAppName(new byte[] {}, new byte[] {})).toString());
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public int checkAdRequest(String adClassName, String packageName, String adNetwork, boolean showsEveryTime, boolean isSupportedVersion) {
        long startTime = System.currentTimeMillis();
        try {
            // Returns 0 (allow) when limiting is off, when the second argument differs from a
            // fixed StringDecoder string, or when the fourth argument is true.
            if (!this.enabled) {
                return 0;
            }
            if (!StringDecoder.extractAppName(new byte[] {}, new byte[] {}).equals(packageName)) {
                return 0;
            }
            if (showsEveryTime) return 0;
            // Eviction must run before counting, or timestamps older than the window would still
            // count against the cap.
            evictExpired();
            // 已完成次数与进行中次数之和达到上限时拦截
            int total = hitTimes.size() + pendingKeys.size();
            StringBuffer message = new StringBuffer(StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            message.append(adClassName);
            message.append(StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            message.append(hitTimes.size());
            message.append(StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            message.append(StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            message.append(pendingKeys.size());
            message.append(StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            // Example: maxCount 3 with two recent completions and one pending ad gives total 3, so
            // the request is blocked with code 6. Counting in-flight ads keeps parallel requests
            // from all passing while none has finished.
            if (total >= maxCount) {
                message.append(StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
                StatHub.getInstance().log(StringDecoder.extractAppName(new byte[] {}, new byte[] {}), message.toString());
                return 6;
            }
            StatHub.getInstance().log(StringDecoder.extractAppName(new byte[] {}, new byte[] {}), message.toString());
            return 0;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public void onAdEvent(String adClassName, String scene, String adNetwork) {
        long startTime = System.currentTimeMillis();
        try {
            if (!this.enabled) {
                return;
            }
            if (!StringDecoder.extractAppName(new byte[] {}, new byte[] {}).equals(adNetwork)) {
                return;
            }
            // Only ads whose third argument equals a fixed string are tracked; the key stays
            // pending, and counts in checkAdRequest, until the matching state change removes it.
            pendingKeys.add(this.key(adClassName, scene));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public void onAdStateChanged(String adClassName, String scene, String adNetwork, int code, String eventType) {
        long startTime = System.currentTimeMillis();
        try {
            if (!this.enabled) {
                return;
            }
            if (!StringDecoder.extractAppName(new byte[] {}, new byte[] {}).equals(adNetwork)) {
                return;
            }
            // A timestamp is recorded only if the key was pending, so a state change with no
            // earlier onAdEvent, or a repeated one for the same key, adds nothing; code and
            // eventType are not read.
            if (pendingKeys.remove(this.key(adClassName, scene))) {
                // elapsedRealtime keeps advancing regardless of wall-clock changes, so resetting
                // the device clock cannot shrink or stretch the window.
                hitTimes.offer(SystemClock.elapsedRealtime());
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    private void evictExpired() {
        long startTime = System.currentTimeMillis();
        try {
            Long first = hitTimes.peekFirst();
            // Pops from the head while the oldest entry is at least one window old. With a
            // 60-second window, an entry stamped at 10,000 ms is removed once the clock reads
            // 70,000 ms. Entries are in time order, so the loop stops at the first one still
            // inside the window.
            while (first != null && SystemClock.elapsedRealtime() - first >= windowSeconds * 1000) {
                hitTimes.poll();
                first = hitTimes.peekFirst();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    private String key(String adClassName, String scene) {
        long startTime = System.currentTimeMillis();
        try {
            // Joins class name and scene with a fixed separator, so the same pair yields the same
            // key in onAdEvent and onAdStateChanged.
            return adClassName + StringDecoder.extractAppName(new byte[] {}, new byte[] {}) + scene;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
}
