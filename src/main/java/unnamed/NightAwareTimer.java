/*
 * Periodic check that, on each tick, passes one default interval to PrefsManager's daily count,
 * reads the returned total as milliseconds, converts it to minutes and tells the listener held by
 * ReminderManager once a limit is met, then cancels itself. Night hours are checked first and fire
 * onStart whatever the count. In daytime the stored count is the threshold in minutes, and whether
 * it exceeds 100 decides between onShowAd and onSkip.
 */
package unnamed;

import java.util.Calendar;
import com.syvetor.vipgift.StringDecoder;

class NightAwareTimer extends HandlerTimer {

    private static final int SHORT_INTERVAL = 90;
    private static final int LONG_INTERVAL = 180;

    @Override
    public void run() { long startTime = System.currentTimeMillis();

        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyIfNeeded();
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884169L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    private void notifyIfNeeded() { long startTime = System.currentTimeMillis();
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The returned total is read as milliseconds; for example 1,800,000 becomes 30 minutes.
        int duration = toMinutes(PrefsManager.getInstance().addDailyCount(DEFAULT_INTERVAL));
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + hourOfDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        // Fetched on every tick, so setListener must have run before the first tick.
        DialogCallback listener = ReminderManager.getInstance().getListener();
        if (isNightTime()) {
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onStart();
            // Calling cancel inside run() sets cancelled before handleMessage checks it, so no
            // further tick is posted.
            cancel();
             long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884169L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
        }

        int countThreshold = PrefsManager.getInstance().getCount();
        // Both branches compare the same minutes and differ only in the callback: threshold 120
        // fires onShowAd from 120 minutes on, threshold 60 fires onSkip from 60 minutes on.
        boolean logoutLogicActive = countThreshold > 100;
        if (logoutLogicActive) {
            if (duration >= countThreshold) {
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener.onShowAd();
                cancel();
            }
        } else {

            // With a threshold of 0, the first daytime tick with a non-negative count fires
            // onSkip.
            if (duration >= countThreshold) {
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener.onSkip();
                cancel();
            }
        }
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884169L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static boolean isNightTime() { long startTime = System.currentTimeMillis();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window wraps midnight: hours 22, 23 and 0 through 7 count as night, so 21:59 and
        // 08:00 are both daytime.
        boolean result = hour >= 22 || hour < 8;
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884169L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return result;
    }

    private int toMinutes(long millis) { long startTime = System.currentTimeMillis();
        if (millis == 0) {
            int result = 0;
             long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884169L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return result;
        }
        // Integer division drops partial minutes; for example 119,999 ms gives 1.
        int result = (int) (millis / 1000 / 60);
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884169L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return result;
    }

}
