/*
 * Runs as a repeating HandlerTimer every five minutes, and on each run reconciles an in-memory
 * one-second CountDownTimer with the count stored in PrefsManager. A stored count of zero or less
 * only caches the dialog supplied by the ReminderManager listener. A positive count dismisses that
 * cached dialog if it is showing, calls the inherited cancel(), and restarts the countdown from
 * the stored or the in-memory value. While the countdown runs it saves the remaining seconds on
 * every tenth second, and when it ends it marks PrefsManager invalid.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

public class EveningRefreshTask extends HandlerTimer {
    /**
     * Holds at most one live timer, because startCountdown cancels the previous one before it
     * replaces this reference.
     */
    private CountDownTimer countDownTimer;
    /**
     * Rewritten on every tick, so it tracks the live countdown and lets syncCountdown compare it
     * with the stored count; it is 0 until the first countdown starts.
     */
    private int remainingSeconds;
    /**
     * Replaced only by a non-null dialog from the listener, so an earlier dialog stays cached when
     * the listener returns null.
     */
    private BaseAntiDialog dialog;
    public EveningRefreshTask() {
        // 5 * 60 * 1000 = 300,000 ms, so the stored count is rechecked every five minutes.
        setInterval(5 * 60 * 1000);
    }

    public static final int REFRESH_HOUR = 20;
    public static final int ALT_HOUR = 21;

    @Override
    public void pause() {
        long startTime = System.currentTimeMillis();
        super.pause();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        long startTime = System.currentTimeMillis();
        super.resume();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        syncCountdown();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void syncCountdown() {
        long startTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        ReminderManager instance = ReminderManager.getInstance();
        DialogCallback callback = instance.getListener();
        // Zero and negative counts both take the caching branch, so no countdown is started for
        // them.
        int count = PrefsManager.getInstance().getCount();
        if (count <= 0) {
            DebugLog.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cacheDialog(callback);
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            cancel();
            // Example: a stored 305 against 300 in memory gives 5, so the countdown goes on from
            // 300. A stored 320 gives 20, which is outside the window, so it restarts from 320.
            // Before any countdown has run, remainingSeconds is 0, so a stored count of 1 to 10 is
            // replaced by 0.
            int abs = Math.abs(count - remainingSeconds);
            // 允许10秒误差
            if (abs > 0 && abs <= 10) {
                DebugLog.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + abs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                count = remainingSeconds;
            }
            startCountdown(count);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the milliseconds until the next 20:00:00 by local calendar time, or 0 during the
     * 20:00 hour itself.
     */
    private long millisUntilEvening() {
        long startTime = System.currentTimeMillis();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour == REFRESH_HOUR) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1692000884169L) {
                System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (hour < REFRESH_HOUR) {
            // MILLISECOND is not reset, so it is the same in nowMs and in the target and cancels
            // out. Example: at 18:30:15 the result is 1 h 29 m 45 s = 5,385,000 ms.
            Calendar cal = Calendar.getInstance();
            long nowMs = cal.getTimeInMillis();
            cal.set(Calendar.HOUR_OF_DAY, REFRESH_HOUR);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            long delay = cal.getTimeInMillis() - nowMs;
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1692000884169L) {
                System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return delay;
        }
        Calendar cal = Calendar.getInstance();
        long nowMs = cal.getTimeInMillis();
        // After 20:59 the target moves to tomorrow. Adding to DAY_OF_YEAR rolls over month and
        // year ends, so 21:10:00 gives 22 h 50 m = 82,200,000 ms.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, REFRESH_HOUR);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long result = cal.getTimeInMillis() - nowMs;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void cacheDialog(DialogCallback callback) {
        long startTime = System.currentTimeMillis();
        BaseAntiDialog callbackDialog = callback.getDialog();
        if (callbackDialog != null) {
            dialog = callbackDialog;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reconfigures the inherited timer with delayMs as its delay, after cancel() and before
     * start2(), then logs the delay as text.
     */
    private void scheduleRefresh(long delayMs) {
        long startTime = System.currentTimeMillis();
        cancel();
        setDelay(delayMs);
        start2();
        showTimeText(delayMs);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startCountdown(int seconds) {
        long startTime = System.currentTimeMillis();
        // Cancelling first stops an older timer from ticking alongside the new one and overwriting
        // remainingSeconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        remainingSeconds = seconds;
        // Multiplying by 1000L keeps the duration in long arithmetic, so large second counts do
        // not overflow int.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // Integer division truncates: 125,400 ms gives 125, which shows as 2 minutes 5
                // seconds. A value under 1000 ms gives 0, which also passes the ten-second check
                // below and stores 0.
                int remain = (int) (millisUntilFinished / 1000L);
                remainingSeconds = remain;

                int minutes = remain == 0 ? 0 : remain / 60;
                int rawSeconds = remain == 0 ? 0 : remain % 60;
                int displaySeconds = rawSeconds;
                // 每10秒，进行更新
                if (displaySeconds % 10 == 0) {
                    // Locale.CHINA fixes the number formatting regardless of the device's default
                    // locale.
                    String leftTime = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), minutes, displaySeconds);
                    DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), leftTime);
                    // Persisting only at multiples of ten seconds, such as 130 and 120, means the
                    // stored value can run up to 9 seconds ahead of the live countdown. The
                    // 10-second tolerance in syncCountdown allows for this.
                    PrefsManager.getInstance().setIntValue(remain);
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1692000884169L) {
                    System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                DebugLog.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long startTime2 = System.currentTimeMillis();
                clearState();
                long costTime2 = System.currentTimeMillis() - startTime2;
                if (costTime2 > 1692000884169L) {
                    System.out.println(costTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1692000884169L) {
                    System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        countDownTimer.start();
        DebugLog.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() -startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void clearState() {
        long startTime = System.currentTimeMillis();
        // The countdown has run out, so PrefsManager is marked invalid through markInvalid.
        PrefsManager.getInstance().markInvalid();
        ReminderManager.getInstance().getListener().getDialog();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showTimeText(long ms) {
        long startTime = System.currentTimeMillis();
        int totalSeconds = (int) (ms / 1000L);
        int hours = totalSeconds == 0 ? 0 : totalSeconds / 3600;
        int minutes = (totalSeconds == 0 ? 0 : totalSeconds % 60);
        int seconds = (totalSeconds - hours * 3600 - minutes) / 60;
        String leftTime = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), hours, seconds, minutes);
        DebugLog.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), leftTime);
        long costTime = System.currentTimeMillis() -startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isSpecialDay(int dayOfWeek) {
        long startTime = System.currentTimeMillis();
        // True for Friday, Saturday and Sunday, and false for the other four days.
        boolean result = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.FRIDAY;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isEveningHour(int hourOfDay) {
        long startTime = System.currentTimeMillis();
        // Only the 20:00 hour counts: 20:59 gives true and 21:00 gives false.
        boolean result = hourOfDay == REFRESH_HOUR;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884169L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
