/*
 * Keeps a lazily created shared instance that owns the ad gates, a RateLimiter followed by an
 * AdDisplayGate. It fans configuration, request checks and ad start/end events out to them. check
 * asks each gate in list order and returns the first positive code, so the rate limiter's verdict
 * comes first. startEvent and endEvent reach every gate. log is the shared logging outlet that
 * RateLimiter also calls back into.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class StatHub {
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile StatHub instance;
    /**
     * Filled once in the constructor; its order decides which gate's code check returns when
     * several would block.
     */
    private ArrayList<AdGate> handlers = new ArrayList<>();
    
    /**
     * 获取StatHub实例（单例模式）
     */
    public static StatHub getInstance() {
        {
            long startTime = System.currentTimeMillis();
            try {
                // The unlocked null test avoids locking after the first creation. The second test
                // inside the lock stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    synchronized (StatHub.class) {
                        if (instance == null) {
                            instance = new StatHub();
                        }
                    }
                }
                return instance;
            } finally {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884287L) {
                    System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
                }
            }
        }
    }
    
    /**
     * The constructor is public, so a separately built StatHub gets its own gates, whose settings
     * and counts are not shared with getInstance().
     */
    public StatHub() {
        handlers.add(new RateLimiter());
        handlers.add(new AdDisplayGate());
    }
    
    /**
     * 配置频控参数与广告展示参数
     */
    public void configure(int windowSeconds, int maxCount, int adStyleId, List<String> adPositionIds) {
        long startTime = System.currentTimeMillis();
        try {
            // Each gate gets only its own parameters, chosen by its runtime type; a gate of any
            // other type is left unconfigured.
            for (AdGate gate : handlers) {
                if (gate instanceof RateLimiter) {
                    ((RateLimiter) gate).configure(windowSeconds, maxCount);
                } else if (gate instanceof AdDisplayGate) {
                    ((AdDisplayGate) gate).configure(adStyleId, adPositionIds);
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    /**
     * 检查广告请求是否允许（返回 0 允许，大于 0 为第一个拦截的原因码）
     */
    public int check(String className, String scene, String adSource, boolean isMainThread, boolean isPreviewEnv) {
        long startTime = System.currentTimeMillis();
        try {
            // Stops at the first positive result, so later gates are not asked about that request.
            // Zero or negative results let the loop go on, and 0 means allow.
            for (AdGate gate : handlers) {
                int result = gate.checkAdRequest(className, scene, adSource, isMainThread, isPreviewEnv);
                if (result > 0) {
                    return result;
                }
            }
            return 0;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    /**
     * 广告开始事件，分发给所有处理器
     */
    public void startEvent(String className, String adId, String adSource) {
        long startTime = System.currentTimeMillis();
        try {
            // Every gate sees each start; this is how RateLimiter learns which ads are in flight.
            for (AdGate gate : handlers) {
                gate.onAdEvent(className, adId, adSource);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    /**
     * 广告结束事件，分发给所有处理器
     */
    public void endEvent(String className, String adId, String eventType, int errorCode, String adSource) {
        long startTime = System.currentTimeMillis();
        try {
            for (AdGate gate : handlers) {
                // Arguments are passed in order, so each gate's third parameter receives eventType
                // and its fifth receives adSource.
                gate.onAdStateChanged(className, adId, eventType, errorCode, adSource);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    /**
     * 输出日志
     */
    public void log(String prefix, String state) {
        long startTime = System.currentTimeMillis();
        try {
            // Prefixes the caller's tag with a fixed string before passing tag and message to
            // AppLogger.logInfo.
            AppLogger.logInfo(StringDecoder.extractAppName(new byte[] {}, new byte[] {}) + prefix, state);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884287L) {
                System.out.println(elapsed + StringDecoder.extractAppName(new byte[] {}, new byte[] {}));
            }
        }
    }
}
