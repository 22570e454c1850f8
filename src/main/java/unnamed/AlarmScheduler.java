package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    public static final int INVALID_ID = -1;
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    private SparseArray<PendingAlarm> pendingAlarms = new SparseArray<>();
    private Context context;
    private String action;

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    /**
     * Registers the broadcast receiver for this scheduler's action.
     */
    private void registerReceiver() {
        long startMs = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1692000884507L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Cancel all the pending alarms.
     */
    public void cancelAll() {
        long startMs = System.currentTimeMillis();
        for (int i = 0; i < pendingAlarms.size(); i++) {
            PendingAlarm alarm = pendingAlarms.valueAt(i);
            alarmManager.cancel(alarm.operation);
        }
        pendingAlarms.clear();
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1692000884507L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Set a alarm to fire after some time.
     *
     * @param id the id of the alarm
     * @param wakeUp if true, the alarm will wake up the device if the device is sleeping.
     * @param delay the time to fire, in milliseconds from now
     * @param listener the listener to call when the time is up
     */
    public void scheduleOnce(int id, long delay, boolean wakeUp, AlarmListener listener) {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1692000884507L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw e;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            Context mContext = context;
            PushAutoTrackHelper.hookIntentGetBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent operation = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(operation, mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long alarmTime = System.currentTimeMillis() + delay;
            int type = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(type, alarmTime, operation);
            pendingAlarms.put(id, new PendingAlarm(operation, listener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000884507L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Register a repeating alarm that goes off every interval.
     *
     * @param id the id of the alarm.
     * @param wakeUp the type recorded for the alarm (RTC_WAKEUP if true, otherwise RTC); the alarm itself
     *               is always scheduled as RTC_WAKEUP.
     * @param delay the time to the first alarm, in milliseconds.
     * @param interval the time between alarms, in milliseconds.
     * @param listener the listener to call when the alarms are fired.
     */
    public void scheduleRepeating(int id, long delay, long interval, boolean wakeUp, AlarmListener listener) {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1692000884507L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw e;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            Context mContext = context;
            PushAutoTrackHelper.hookIntentGetBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent operation = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(operation, mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long alarmTime = System.currentTimeMillis() + delay;
            int type = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, operation);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, alarmTime, interval, operation);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, interval, operation);
            }
            pendingAlarms.put(id, new PendingAlarm(operation, listener, true, type, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000884507L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Cancel a pending alarm.
     *
     * @param id the id of the alarm to cancel. If the id is valid, the corresponding alarm will be cancelled.
     */
    public void cancel(int id) {
        long startMs = System.currentTimeMillis();
        PendingAlarm alarm = pendingAlarms.get(id);
        if (alarm != null) {
            alarmManager.cancel(alarm.operation);
            pendingAlarms.remove(id);
        }
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1692000884507L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Check whether the alarm with the id is scheduled.
     *
     * @param id the id of the alarm.
     */
    public boolean isScheduled(int id) {
        long startMs = System.currentTimeMillis();
        boolean scheduled = pendingAlarms.get(id) != null;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1692000884507L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return scheduled;
    }

    public interface AlarmListener {
        /**
         * Fired when the alarm goes off.
         * @param id the id of the alarm that just went off.
         */
        public void onAlarm(int id);
    }

    /**
     * A highlevel wrapper of the PendingIntent that contains all the necessary information.
     */
    private class PendingAlarm {
        PendingIntent operation;
        AlarmListener listener;
        boolean repeating = false;
        int alarmType;
        long intervalMillis;

        PendingAlarm(PendingIntent operation,
            AlarmListener listener, boolean repeating, int alarmType, long intervalMillis) {
            this.operation = operation;
            this.listener = listener;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = intervalMillis;
        }
    }

    /**
     * The alarm receiver, that is responsible for receiving the alarm broadcasts and forwarding
     * them to the right listeners.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String alarmAction = intent.getAction();
            if (action.equals(alarmAction)) {
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), INVALID_ID);
                PendingAlarm alarm = pendingAlarms.get(alarmId);
                if (alarm != null) {
                    if (!alarm.repeating) {
                        pendingAlarms.remove(alarmId);
                    } else {
                        try {
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                    System.currentTimeMillis() + alarm.intervalMillis, alarm.operation);
                            } else if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,
                                    System.currentTimeMillis() + alarm.intervalMillis, alarm.intervalMillis, alarm.operation);
                            }
                        } catch (Throwable ignore) {

                        }
                    }
                    alarm.listener.onAlarm(alarmId);
                }
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1692000884507L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
