/*
 * Counts app usage time and saves it in user preferences. start takes an uptime mark and posts
 * this runnable to a background HandlerThread to run one minute later. Each tick adds a whole
 * minute, saves the total and re-arms itself. stop adds the span since the last mark and cancels
 * the pending tick, while resume and pause just call start and stop. Because uptimeMillis stops
 * during deep sleep, time asleep is not counted.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements Runnable, UsageTracker {
    private static final String usageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One minute: the tick period, and the limit below which stop adds a partial span.
     */
    private static final int tickIntervalMs = 60000;
    /**
     * Uptime mark of the open span; zero means no span is open.
     */
    private long startTime;
    private long totalTime;
    private TimerHandler handler;


    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.instance;
    }

    public long getElapsedTime() {
        // Example: a saved total of 120000 plus a span started 30000 ms ago gives 150000.
        long elapsed = startTime != 0 ? SystemClock.uptimeMillis() - startTime : 0;
        return PrefsManager.getUserPrefs(AppHelper.getApplication())
                .getLong(usageKey, 0) + elapsed;
    }

    private static class InstanceHolder {
        private static final UsageTimer instance = new UsageTimer();
    }

    private UsageTimer() {
        totalTime = PrefsManager.getUserPrefs(AppHelper.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        // Ticks run on this background looper, so run and addElapsed execute off the thread that
        // called start.
        handler = new TimerHandler(thread.getLooper());
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, tickIntervalMs);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Spans of a minute or more are not added
            if (elapsed < tickIntervalMs) {
                addElapsed(elapsed);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Clears the mark before start sets a new one, so the minute just added is not counted
        // again by stop.
        startTime = 0;
        addElapsed(tickIntervalMs);
        start();
    }

    private void addElapsed(long elapsed) {
        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        // Adds to the in-memory total and saves the sum; for example, a total of 120000 and a
        // 40000 ms span save 160000.
        prefs.putLong(usageKey, totalTime += elapsed);
        prefs.commit2();
    }
}
