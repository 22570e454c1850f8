/*
 * Runs a Runnable repeatedly on the handler's thread. The first run comes after a one-off delay if
 * the persisted launched flag is false, or after a full interval if it is true, and then every
 * interval after that. schedule stores the task and timings, then calls start; stop cancels every
 * pending tick; runTaskNow stops the timer and runs the task once. The launched flag is read from
 * preferences at construction and set to true, in memory and persisted, after the first delayed
 * run or a forced run, so later starts skip the initial delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

class CyclicTimer {
    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_LOOP = 2;
    private static final int MSG_TICK = 3;
    public CyclicTimer() {
    }

    private Runnable task;
    private long interval;
    private long delay;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * timer, so all ticks and task runs happen on that thread.
     */
    private Handler handler = new TickHandler();
    private PreferenceStore prefs = new PreferenceStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[0], new byte[0]));
    /**
     * Read only once, when the timer is constructed.
     */
    private boolean hasLaunched = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[0], new byte[0]),false);
    /**
     * Stops a second start from queuing a parallel tick chain; only stop sets it back to true.
     */
    private boolean isIdle = true;

    void stop() {
        long startTime=System.currentTimeMillis();
        // The null token removes every callback and message, cutting the self-rescheduling tick
        // chain.
        handler.removeCallbacksAndMessages(null);
        AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        isIdle = true;
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884197L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
    }

    void start() {
        long startTime=System.currentTimeMillis();
        if(isIdle){
            if(!hasLaunched){
                handler.sendEmptyMessage(MSG_START);
            }else{
                handler.sendEmptyMessage(MSG_LOOP);
            }
        }
        AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        isIdle = false;
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884197L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
    }

    void schedule(Runnable task, long delay, long interval) {
        long startTime=System.currentTimeMillis();
        this.task = task;
        this.interval = interval;
        this.delay = delay;
        // If the timer is already running, start queues nothing, but later ticks read the new task
        // and interval.
        start();
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884197L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
    }

    void runTaskNow() {
        long startTime=System.currentTimeMillis();
        //强制停止计时器并立即执行一次Task.
        stop();
        // Throws if schedule was never called, because task is still null. The timer stays stopped
        // afterwards.
        task.run();
        if(!hasLaunched){
             markLaunched();
        }
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884197L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
    }

    private void markLaunched() {
        long startTime=System.currentTimeMillis();
        hasLaunched = true;
        prefs.setBoolean(StringDecoder.decode(new byte[0], new byte[0]),true);
        AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884197L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
    }

    private class TickHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            long startTime=System.currentTimeMillis();
            switch (msg.what){
                case MSG_TICK:
                    task.run();
                    // 首次延时触发的消息带有arg1标记
                    if(msg.arg1==(int)delay){
                        markLaunched();
                    }
                    // Rescheduled after the task returns, so the real period is interval plus the
                    // task's run time.
                    sendEmptyMessageDelayed(MSG_TICK,interval);
                    break;
                case MSG_RESET:
                    // Drops the pending tick so the countdown restarts from a full interval.
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK,interval);
                    break;
                case MSG_START:
                    Message m = Message.obtain();
                    m.what = MSG_TICK;
                    m.arg1 = (int)delay;
                    sendMessageDelayed(m,delay);
                    break;
                case MSG_LOOP:
                    sendEmptyMessageDelayed(MSG_TICK,interval);
                    break;
            }
            long elapsed=(System.currentTimeMillis() - startTime);
            if(elapsed > 1692000884197L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        }
    }


}
