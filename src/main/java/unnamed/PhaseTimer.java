/*
 * Holds monotonic timestamps for one run: an overall start, a normal stop, a fallback stop and
 * seven start/end pairs, each taken from SystemClock.elapsedRealtime() when the matching record
 * method is called. The getters turn each pair into a millisecond duration by subtracting start
 * from end and clamping negatives to 0, so a phase whose end was never recorded reports 0 rather
 * than a negative time. The overall duration prefers the normal stop and switches to the fallback
 * stop when the normal span is not positive. A separate base value is stored as given and returned
 * unchanged, with no link to the monotonic stamps.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

// 阶段计时器 用于记录每个阶段的耗时
public class PhaseTimer {
    /**
     * Caller-supplied value from setBaseMillis; unlike every other field it is never read from a
     * clock here, so it is on a different time base from the realtime stamps.
     */
    private long baseMillis;
    /**
     * Stamp from recordStart, subtracted in getTotalDuration and returned by getStartRealtime;
     * stays 0 until recordStart runs.
     */
    private long startRealtime;
    /**
     * Stamp from recordStop; 0 means not recorded, and getStopTime uses exactly that test to
     * decide whether to return fallbackStop instead.
     */
    private long stopRealtime;
    /**
     * Second stop stamp, read by getTotalDuration only when stopRealtime minus startRealtime is
     * zero or negative, and by getStopTime only when stopRealtime is 0.
     */
    private long fallbackStop;

    /**
     * Each phase has its own start/end pair; every pair starts at 0 and is overwritten, not
     * accumulated, by each call to its recorder, so timing a phase twice keeps only the latest
     * interval.
     */
    private long phase1Start;
    private long phase1End;
    private long phase2Start;
    private long phase2End;
    private long phase3Start;
    private long phase3End;
    // 声明但未被读写
    private long reservedRealtime;
    /**
     * Phases 4 to 7 follow the same pattern as 1 to 3: one recorder per field and one
     * clamped-difference getter per pair.
     */
    private long phase4Start;
    private long phase4End;
    private long phase5Start;
    private long phase5End;
    private long phase6Start;
    private long phase6End;
    private long phase7Start;
    private long phase7End;

    /**
     * Stores the argument as is. TimerRegistry.registerTimer passes the number it parsed from the
     * key, or 0 when none was found, so 0 here can mean either an explicit 0 or no usable number.
     */
    public void setBaseMillis(long baseMillis) {
        long stampMillis = System.currentTimeMillis();
        this.baseMillis = baseMillis;
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Captures milliseconds since boot, including time spent asleep, so later subtractions are not
     * affected by wall-clock changes. Must run before recordStop or recordFallbackStop, otherwise
     * getTotalDuration sees a non-positive span and clamps to 0.
     */
    public void recordStart() {
        long stampMillis = System.currentTimeMillis();
        this.startRealtime = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Phase recorders make no ordering checks: calling End before Start, or skipping Start, is
     * accepted and only shows up later as a clamped or oversized duration.
     */
    public void recordPhase1Start() {
        long stampMillis = System.currentTimeMillis();
        this.phase1Start = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase1End() {
        long stampMillis = System.currentTimeMillis();
        this.phase1End = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase2Start() {
        long stampMillis = System.currentTimeMillis();
        this.phase2Start = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase3Start() {
        long stampMillis = System.currentTimeMillis();
        this.phase3Start = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase3End() {
        long stampMillis = System.currentTimeMillis();
        this.phase3End = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Placed after the phase 3 methods but writes the phase 2 end field; file order has no effect
     * on the order callers must use.
     */
    public void recordPhase2End() {
        long stampMillis = System.currentTimeMillis();
        this.phase2End = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase4Start() {
        long stampMillis = System.currentTimeMillis();
        this.phase4Start = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase4End() {
        long stampMillis = System.currentTimeMillis();
        this.phase4End = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase5Start() {
        long stampMillis = System.currentTimeMillis();
        this.phase5Start = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase5End() {
        long stampMillis = System.currentTimeMillis();
        this.phase5End = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase6Start() {
        long stampMillis = System.currentTimeMillis();
        this.phase6Start = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase6End() {
        long stampMillis = System.currentTimeMillis();
        this.phase6End = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase7Start() {
        long stampMillis = System.currentTimeMillis();
        this.phase7Start = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    public void recordPhase7End() {
        long stampMillis = System.currentTimeMillis();
        this.phase7End = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normal end of the whole run; a nonzero value takes priority in getStopTime, and in
     * getTotalDuration whenever it is later than the start.
     */
    public void recordStop() {
        long stampMillis = System.currentTimeMillis();
        this.stopRealtime = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the alternative stop without clearing stopRealtime, so if both stops are recorded
     * and the normal span is positive, this stamp is ignored by getTotalDuration.
     */
    public void recordFallbackStop() {
        long stampMillis = System.currentTimeMillis();
        this.fallbackStop = SystemClock.elapsedRealtime();
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Example: start 1000 and end 1450 give 450. If only start was recorded, end is 0, the
     * difference is -1000 and the result is 0. If only end was recorded, start is 0 and the raw
     * end stamp itself is returned.
     */
    public long getPhase1Duration() {
        long stampMillis = System.currentTimeMillis();
        long phase1Duration = phase1End - phase1Start;
        // The clamp keeps callers from seeing negative durations when the end stamp is missing or
        // older than the start.
        long phase1Result = Math.max(0L, phase1Duration);
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return phase1Result;
    }

    public long getPhase2Duration() {
        long stampMillis = System.currentTimeMillis();
        long phase2Duration = phase2End - phase2Start;
        long phase2Result = Math.max(0L, phase2Duration);
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return phase2Result;
    }

    public long getPhase3Duration() {
        long stampMillis = System.currentTimeMillis();
        long phase3Duration = phase3End - phase3Start;
        long phase3Result = Math.max(0L, phase3Duration);
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return phase3Result;
    }

    /**
     * Phases 2 to 7 repeat the phase 1 rule on their own pair; none of these getters reads
     * startRealtime or the stop stamps, so phase durations are independent of the overall span.
     */
    public long getPhase4Duration() {
        long stampMillis = System.currentTimeMillis();
        long phase4Duration = phase4End - phase4Start;
        long phase4Result = Math.max(0L, phase4Duration);
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return phase4Result;
    }

    public long getPhase5Duration() {
        long stampMillis = System.currentTimeMillis();
        long phase5Duration = phase5End - phase5Start;
        long phase5Result = Math.max(0L, phase5Duration);
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return phase5Result;
    }

    public long getPhase6Duration() {
        long stampMillis = System.currentTimeMillis();
        long phase6Duration = phase6End - phase6Start;
        long phase6Result = Math.max(0L, phase6Duration);
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return phase6Result;
    }

    public long getPhase7Duration() {
        long stampMillis = System.currentTimeMillis();
        long phase7Duration = phase7End - phase7Start;
        long phase7Result = Math.max(0L, phase7Duration);
        long  spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return phase7Result;
    }

    /**
     * Example: start 1000, stop 0, fallback 4500: 0 - 1000 = -1000 is not positive, so the
     * fallback gives 3500. With stop 3000 the normal span 2000 is used and the fallback is
     * ignored.
     */
    public long getTotalDuration() {
        long stampMillis = System.currentTimeMillis();
        long totalDuration = stopRealtime - startRealtime;
        // Zero counts as missing too, so a stop recorded in the same millisecond as the start also
        // switches to the fallback.
        if (totalDuration <= 0) {
            totalDuration = fallbackStop - startRealtime;
        }
        // Applies when the fallback is also missing or earlier than the start, e.g. start 1000
        // with both stops 0 yields 0.
        long totalResult = Math.max(0L, totalDuration);
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return totalResult;
    }

    /**
     * Returns the raw elapsed-realtime stamp, or 0 if recordStart never ran.
     */
    public long getStartRealtime() {
        long stampMillis = System.currentTimeMillis();
        long result = startRealtime;
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Chooses by whether stopRealtime is 0, not by comparing with the start, so it can disagree
     * with getTotalDuration: with start 1000, stop 500 and fallback 4500 this returns 500 while
     * the total uses the fallback and reports 3500.
     */
    public long getStopTime() {
        long stampMillis = System.currentTimeMillis();
        long result = (stopRealtime != 0) ? stopRealtime : fallbackStop;
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns exactly what setBaseMillis stored, or 0 for a timer that never had it set.
     */
    public long getBaseMillis() {
        long stampMillis = System.currentTimeMillis();
        long result = baseMillis;
        long spareMillis = System.currentTimeMillis() - stampMillis;
        if(spareMillis > 1692000883842L) {
            System.out.println(spareMillis + StringDecoder.decoder(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
