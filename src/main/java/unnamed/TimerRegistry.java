/*
 * Keeps one PhaseTimer per string key in a single static map shared by the whole process, so any
 * caller holding the same key reaches the same timer. registerTimer must come first: it builds a
 * fresh timer, derives its base value from a numeric piece of the key, and stores it under that
 * key. Every record method afterwards looks the key up and forwards to the matching PhaseTimer
 * recorder, doing nothing when the key is unknown, while getTimer hands the timer out so its
 * durations can be read.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

// 定时器注册中心 静态全局Map 管理所有计时器, key为标识字符串 value为PhaseTimer
public class TimerRegistry {
    /**
     * Plain HashMap with no locking, and nothing in this class removes entries; calls from several
     * threads need outside coordination.
     */
    private static Map<String, PhaseTimer> timers = new HashMap<>();

    /**
     * The key is both the map key and the source of the base value passed to setBaseMillis.
     */
    public static void registerTimer(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = new PhaseTimer();
        String content = apkMd5;
        // Splits the key on the decoded delimiter set; the delimiters themselves are not returned
        // as tokens because the third argument is false.
        StringTokenizer tokenizer = new StringTokenizer(content, StringDecoder.decoder(new byte[]{}, new byte[]{}), false);
        long parsedTimestamp = 0;
        // 取第一个带前缀的片段解析为时间戳, 解析失败则为0
        while (tokenizer.hasMoreTokens()) {
            String element = tokenizer.nextToken();
            if (element == null) continue;
            String prefix = StringDecoder.decoder(new byte[]{}, new byte[]{});
            // Tokens without the decoded prefix are skipped, so a key with no such token leaves
            // parsedTimestamp at 0.
            if (!element.startsWith(prefix)) continue;
            try {
                // Removes every occurrence of the decoded marker, not only a leading one, before
                // parsing; what remains must be an optional sign and decimal digits that fit in a
                // long.
                String digitsOnly = element.replace(StringDecoder.decoder(new byte[]{}, new byte[]{}), "");
                parsedTimestamp = Long.parseLong(digitsOnly);
                break;
            } catch (Exception e) {
                // The loop stops at the first prefixed token whether or not it parses, so a later
                // well-formed token is never tried: a bad first candidate followed by a good one
                // still gives 0.
                break;
            }
        }
        // Called even when nothing parsed, which stores 0 explicitly.
        timer.setBaseMillis(parsedTimestamp);
        // put replaces any earlier timer under the same key, so stamps recorded before a
        // re-registration are lost.
        timers.put(apkMd5, timer);
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for a key that was never registered; callers reading durations must check for
     * that, unlike the record wrappers, which check themselves.
     */
    public static PhaseTimer getTimer(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return timer;
    }


    /**
     * Each record wrapper does one map lookup and forwards to the same-named PhaseTimer method; an
     * unregistered or mistyped key is silently ignored and the stamp is lost without any error.
     */
    public static void recordStart(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        // This check makes recording before registerTimer a no-op rather than a
        // NullPointerException.
        if (timer != null) {
            timer.recordStart();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase1Start(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase1Start();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase1End(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase1End();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase2Start(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase2Start();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase3Start(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase3Start();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase3End(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase3End();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Declared after the phase 3 wrappers but updates the phase 2 end; declaration order imposes
     * nothing on callers.
     */
    public static void recordPhase2End(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase2End();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase4Start(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase4Start();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase4End(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase4End();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase5Start(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase5Start();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase5End(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase5End();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase6Start(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase6Start();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase6End(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase6End();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase7Start(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase7Start();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883843L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordPhase7End(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordPhase7End();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883843L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the normal stop; the timer's getTotalDuration prefers it over the fallback whenever
     * it is later than the start.
     */
    public static void recordStop(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordStop();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883843L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the fallback stop without touching the normal one, so calling both leaves the choice
     * to the timer's getters.
     */
    public static void recordFallbackStop(String apkMd5) {
        long stampMillis = System.currentTimeMillis();
        PhaseTimer timer = timers.get(apkMd5);
        if (timer != null) {
            timer.recordFallbackStop();
        }
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883843L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }
}
