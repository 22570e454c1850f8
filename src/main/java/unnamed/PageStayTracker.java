/*
 * Tracks how long the app stays in the foreground once a target activity has been resumed, and
 * keeps a per-day count of that activity's pauses in a preference store. The first resume of the
 * target creates a CyclicTimer. Its TickTask runs reportUsage, which saves the counters and
 * submits a UsageReportTask with the elapsed time and the count. It then posts timeoutRunnable to
 * the main thread, where the start time is reset. pageStartTime is shared between the lifecycle
 * callbacks and the timer path; 0 means timing has not started. onActivityStopped with a flag of 0
 * forces an immediate report and marks the next reset to clear timing.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.common.UsageReportTask;

import java.util.Calendar;

/**
 * Measures how long the target activity stays in the foreground, keeps a per-day counter
 * and reports both periodically.
 */
public class PageStayTracker {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 180000 ms is three minutes, the same period passed to schedule.
     */
    private static final int PERIOD_MS = 180000;
    public static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This array is empty, so isExcludedClass returns false for every name.
     */
    public static final String[] EXCLUDED_ACTIVITY_NAMES = new String[0];
    private static final int INITIAL_DELAY_MS = 60000;
    private PreferenceStore preferences;
    /**
     * Posted to the main thread after each report so that the start-time reset runs there.
     */
    private final Runnable timeoutRunnable = () -> {
        onTimeout();
    };
    private CyclicTimer timer;
    /**
     * Loaded from preferences and written back by saveCounters; pauses of the target activity
     * raise it.
     */
    private int showCountToday;
    /**
     * Calendar day-of-year (field 6, DAY_OF_YEAR) on which showCountToday was last counted.
     */
    private int lastDayOfYear;
    private long pageStartTime = 0;
    private long elapsedMillis = 0;
    private final String targetActivityName;
    /**
     * Set by onActivityStopped and consumed by the next resetStartTime, which then clears timing
     * instead of restarting it.
     */
    private boolean resetPending = false;

    private void onTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetStartTime();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884197L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public PageStayTracker(String activityClassName) {
        targetActivityName = activityClassName;
        initCounters();
    }

    private void initCounters() {
        long currentTimeMillis = System.currentTimeMillis();
        preferences = new PreferenceStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.showCountToday = preferences.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.lastDayOfYear = preferences.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A stored day that differs from today discards the stored count, so a new day starts from
        // 0.
        int today = Calendar.getInstance().get(6);
        if (this.lastDayOfYear != today) {
            this.showCountToday = 0;
            this.lastDayOfYear = today;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884196L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1692000884196L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Each pause of the target activity adds one to today's count; the new value is saved
            // at once.
            updateDailyCount(true);
            saveCounters();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1692000884196L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void updateDailyCount(boolean isResuming) {
        long currentTimeMillis = System.currentTimeMillis();
        int today = Calendar.getInstance().get(6);
        // With isResuming false, only a day change has an effect: the count becomes 1 and the day
        // is updated.
        if (lastDayOfYear == today) {
            if (isResuming) {
                showCountToday++;
            }
        } else {
            showCountToday = 1;
            lastDayOfYear = today;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884196L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveCounters() {
        long currentTimeMillis = System.currentTimeMillis();
        preferences.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}), showCountToday);
        preferences.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDayOfYear);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884197L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasTimer() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean resultValue = this.timer != null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884197L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    public void onActivityResumed(Activity activity, int onActivityActivated) {
        long currentTimeMillis = System.currentTimeMillis();
        // The timer is created only once, on the first resume of the target activity; until then
        // every resume is ignored.
        if (this.timer == null && isTargetActivity(activity)) {
            this.timer = new CyclicTimer();
            // First run after 60000 ms, then every 180000 ms, matching INITIAL_DELAY_MS and
            // PERIOD_MS.
            this.timer.schedule(new TickTask(), 60000,
                    180000);
            AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Once the timer exists, every resumed activity takes this path, not only the target.
        if (hasTimer()) {
            AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.pageStartTime != 0) {
                // Timing is already running, so only the elapsed time is refreshed for logging.
                this.elapsedMillis = getElapsedMillis();
                AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String simpleName = activity.getClass().getSimpleName();
                if (isExcludedClass(simpleName)) {
                    AppLogger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);
                } else {
                    // Timing starts here, and the timer is started, only when the resumed
                    // activity's name is not excluded.
                    this.pageStartTime = System.currentTimeMillis();
                    if (this.timer != null) {
                        this.timer.start();
                    }
                    AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884197L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityStopped(Activity activity, int onActivityActivated) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!hasTimer()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1692000884197L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            this.elapsedMillis = getElapsedMillis();
            // A flag of 0 forces a report now. For example, start at T and stop at T+45 s: 45000
            // ms is reported, and the follow-up reset sets pageStartTime to 0, so the next resume
            // starts timing afresh.
            if (onActivityActivated == 0) {
                if (isExcludedClass(activity.getClass().getSimpleName())) {
                    AppLogger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1692000884197L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Must be set before runTaskNow, so that the reset posted by that run clears
                    // timing instead of restarting it.
                    this.resetPending = true;
                    this.timer.runTaskNow();
                }
            }
            AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1692000884197L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean isExcludedClass(String simpleClassName) {
        long currentTimeMillis = System.currentTimeMillis();
        for (String excluded : EXCLUDED_ACTIVITY_NAMES) {
            // Matches by substring, so an entry matches any simple class name that contains it.
            if (simpleClassName.contains(excluded)) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1692000884197L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1692000884197L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private void reportUsage() {
        long currentTimeMillis = System.currentTimeMillis();
        this.elapsedMillis = getElapsedMillis();
        // No increment here; the call only rolls the count over when the day has changed since the
        // last update.
        updateDailyCount(false);
        saveCounters();
        // The report is sent off the calling thread, using the elapsed time and count just saved.
        CachedThreadExecutor.runInBackground(new UsageReportTask(this.elapsedMillis, this.showCountToday));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884197L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTargetActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The canonical name, such as a fully qualified class name, must equal the name given to
        // the constructor exactly.
        boolean isEqual = activity.getClass().getCanonicalName().equals(targetActivityName);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884197L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEqual;
    }

    private void resetStartTime() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.resetPending) {
            this.resetPending = false;
            this.pageStartTime = 0;
        } else {
            // Outside a forced stop, the next interval starts now, so each periodic report covers
            // only the time since the previous tick.
            this.pageStartTime = System.currentTimeMillis();
        }
        this.elapsedMillis = 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884197L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getElapsedSeconds() {
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division truncates: 45999 ms gives 45 seconds.
        int seconds = (int) (this.elapsedMillis / 1000);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000884197L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return seconds;
    }

    private long getElapsedMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - this.pageStartTime;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1692000884197L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentTimeMillis2;
    }

    private class TickTask implements Runnable {
        private TickTask() {
        }

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            reportUsage();
            // The report runs first, so the reset posted here cannot clear the elapsed time before
            // it has been sent.
            MainAndBackgroundHandlers.runOnMainThreadNow(timeoutRunnable);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1692000884196L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
