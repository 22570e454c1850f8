/*
 * Runs a repeating background job that reports counts and statistics and writes a timestamped
 * trace line on each run. startPeriodicTask gets a scheduler from SchedulerRegistry on its first
 * call, or cancels alarm 4 on later calls. It then schedules alarm 4 to fire first after five
 * minutes and again at twenty-five minute spacing. Each firing, when the application is set, asks
 * AdReporterHub for a count report, sends a raw statistics event with an empty property object and
 * calls prepare. trackEvent writes each trace line to logcat and, when enabled, to a log file.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class SessionTracker {

    /**
     * 60 * 5 * 1000 = 300000 ms, the delay before the first alarm.
     */
    private static final int SHORT_INTERVAL_MS = 60 * 5 * 1000;
    /**
     * 60 * 25 * 1000 = 1500000 ms, the spacing between later alarms.
     */
    private static final int LONG_INTERVAL_MS = 60 * 25 * 1000;

    private static Timer timer;
    /**
     * Static and filled on the first start, so repeated starts reuse the same scheduler and its
     * receiver.
     */
    private static AlarmScheduler alarms;
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static void prepare(Context context) {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000884508L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void startPeriodicTask() {
        long startTime = System.currentTimeMillis();
        // On a repeat call the scheduler already exists, so only the previous alarm 4 is cancelled
        // before it is scheduled again below.
        if (alarms != null) {
            alarms.cancel(4);
        } else {
            // The registry constructor calls getApplicationContext on this value, so the
            // application must be set before the first start.
            alarms = SchedulerRegistry.getInstance(AdCoreConfig.getApplication())
                .getManager(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        trackEvent(getCurrentDate() + StringDecoder.decode(new byte[]{},
            new byte[]{}));
        // wakeUp is true, and AlarmScheduler arms repeating alarms as RTC_WAKEUP in any case, so
        // each report can wake the device.
        alarms.scheduleRepeating(4, SHORT_INTERVAL_MS, LONG_INTERVAL_MS, true,
            new AlarmScheduler.AlarmListener() {
                @Override
                public void onAlarm(int id) {
                    long startTime = System.currentTimeMillis();
                    Application app = AdCoreConfig.getApplication();
                    // With no application set, reporting and prepare are skipped, but the trace
                    // line below is still written.
                    if (app != null) {
                        AdReporterHub.getInstance().reportCount();
                        JSONObject properties = new JSONObject();
                        StatisticsReporter.reportRaw(StringDecoder.decode(new byte[]{},
                            new byte[]{}), properties);
                        prepare(app);
                    }
                    trackEvent(getCurrentDate() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1692000884508L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000884508L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The two outputs are independent: debug mode logs to logcat, and the file write needs
     * non-null params with file logging on.
     */
    private static void trackEvent(String traceContent) {
        long startTime = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode()) {
            Log.i(StringDecoder.decode(new byte[]{},
                new byte[]{}), traceContent);
        }
        if (AdCoreConfig.getParams() != null && AdCoreConfig.getParams().isWriteLogEnabled()) {
            AppLogger.createLogFile(TAG).appendLine(traceContent);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000884508L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe class
     * is shared between callers.
     */
    public static String getCurrentDate() {
        long startTime = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String formatted = format.format(date);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000884508L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return formatted;
    }
}
