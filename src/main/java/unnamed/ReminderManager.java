/*
 * Singleton that owns the one active Scheduler and the DialogCallback that timers report to.
 * setListener stores the listener, cancels any earlier timer and picks a new one from the
 * session's feature flag, auto-login flag and login state, then starts it. EveningRefreshTask wins
 * when isEligible holds, PendingCheckTask follows when auto login is on and the state is 1, and
 * IdleTimer covers the rest. pause and resume forward to whichever timer is current and do nothing
 * before the first setListener.
 */
package unnamed;

import java.util.Calendar;
import com.telmeno.core.support.api.AppSessionManager;
import com.syvetor.vipgift.StringDecoder;

public class ReminderManager {

    private static ReminderManager instance;
    /**
     * Replaced on every setListener call; null until the first one.
     */
    private Scheduler timer;
    /**
     * Timers read this through getListener on each tick.
     */
    private DialogCallback listener;

    static boolean enabled;

    public static void setEnabled(boolean enabled) { long startTime = System.currentTimeMillis();
        ReminderManager.enabled = enabled;
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884167L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static ReminderManager getInstance() { long startTime = System.currentTimeMillis();
        // Created on the first call; later calls return the same object.
        if (instance == null) instance = new ReminderManager();
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884167L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return instance;
    }

    private ReminderManager() {
    }

    DialogCallback getListener() { long startTime = System.currentTimeMillis();
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884167L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return listener;
    }

    public void setListener(DialogCallback listener) { long startTime = System.currentTimeMillis();
        // Stored before the new timer starts, so the first tick already finds the new listener.
        this.listener = listener;
        if (timer != null) {
            // Cancelling first means the replaced timer posts no further ticks once the new one
            // starts.
            timer.cancel();
        }
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + AppSessionManager.getInstance().isFeatureEnabled());
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + AppSessionManager.getInstance().isAutoLoginEnabled());
        // Read once here for the second branch; isEligible fetches the state again on its own.
        int loginState = AppSessionManager.getInstance().getLoginState();
        // Order matters: an eligible session gets EveningRefreshTask even when auto login is on
        // and the state is 1.
        if (isEligible()) {
            timer = new EveningRefreshTask();
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (AppSessionManager.getInstance().isAutoLoginEnabled() && loginState == 1) {
            timer = new PendingCheckTask();
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            timer = new IdleTimer();
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs start2 on whichever timer was chosen; for IdleTimer it does nothing.
        timer.start2();
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884167L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Returns true exactly when hasBothKeys is false, and isEligible needs that true value.
     */
    private boolean isDisabledByConfig() { long startTime = System.currentTimeMillis();
        boolean bothKeys = PrefsManager.getInstance().hasBothKeys();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bothKeys);
        boolean result = !bothKeys;
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884167L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return result;
    }

    /**
     * All three conditions must hold; for example feature on, login state 2 and only one of the
     * two keys stored gives true, while both keys stored gives false.
     */
    private boolean isEligible() { long startTime = System.currentTimeMillis();
        boolean result = AppSessionManager.getInstance().isFeatureEnabled() &&
                AppSessionManager.getInstance().getLoginState() == 2 &&
                isDisabledByConfig();
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884167L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return result;
    }

    public boolean isQuietNow() { long startTime = System.currentTimeMillis();
        // Uses the device's current hour: true for an eligible session at any hour that
        // EveningRefreshTask.isEveningHour rejects.
        boolean result = isEligible() && !EveningRefreshTask.isEveningHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884167L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return result;
    }

    public void pause() { long startTime = System.currentTimeMillis();
        // The null check covers calls made before any setListener.
        if (timer != null) {
            timer.pause();
        }
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884167L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void resume() { long startTime = System.currentTimeMillis();
        if (timer != null) {
            timer.resume();
        }
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884167L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

}
