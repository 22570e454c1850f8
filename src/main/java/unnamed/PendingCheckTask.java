/*
 * Polls while the user's login state is 1, on the schedule the inherited HandlerTimer sets. Each
 * run adds 10,000 to a long kept by PrefsManager and reads an int from it. Once the int reaches 15
 * or the accumulated value reaches one hour in milliseconds, it calls the listener's onStart and
 * cancels itself. Any other login state cancels the polling at once.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.AppSessionManager;

/**
 * 轮询判断是否可以开启对话框
 */
class PendingCheckTask extends HandlerTimer {
    private static final int MAX_PENDING_JOBS = 15;
    /**
     * 60,000 * 60 = 3,600,000, which takes 360 runs at 10,000 per run.
     */
    private static final int TIME_THRESHOLD_MS = 60000 * 60;

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchTask();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884170L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchTask() {
        long startTime = System.currentTimeMillis();
        int loginState = AppSessionManager.getInstance().getLoginState();
        // Only state 1 advances the counters, so polling started in any other state stops on its
        // first run.
        if (loginState == 1) {
            processPending();
        } else {
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cancel();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884170L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void processPending() {
        long startTime = System.currentTimeMillis();
        // The value returned by addLong is used as the running total after this run's 10,000 has
        // been added.
        long curTimeTicked = PrefsManager.getInstance().addLong(10000);
        int intValue = PrefsManager.getInstance().getIntValue();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + curTimeTicked + StringDecoder.decode(new byte[]{}, new byte[]{}) + intValue);
        // Either limit is enough. Example: an int of 15 fires even with a total of 20,000, and a
        // total of 3,600,000 fires even with an int of 0.
        if (intValue >= MAX_PENDING_JOBS || curTimeTicked >= TIME_THRESHOLD_MS) {
            DialogCallback callback = ReminderManager.getInstance().getListener();
            callback.onStart();
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Cancelling right after onStart keeps later runs from calling onStart again.
            cancel();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000884170L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
