/*
 * Repeating timer that calls the subclass's run() on the main looper, first after an optional
 * delay and then every interval milliseconds until cancelled. start2 posts the first tick. Each
 * tick clears the delay, runs the task and posts the next tick unless cancelled is set, so
 * cancel() called from inside run() ends the chain. pause removes the pending tick without setting
 * cancelled, and resume posts one a full interval later, so a paused timer restarts with the
 * interval rather than the delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syvetor.vipgift.StringDecoder;

public abstract class HandlerTimer implements Scheduler, Runnable {

    /**
     * Ten seconds in milliseconds, which is also the starting interval.
     */
    protected static final int DEFAULT_INTERVAL = 10 * 1000;
    private static final int MSG_TICK = 1;
    protected Handler handler;
    /**
     * Set by cancel and cleared by start2; handleMessage reads it after run() to decide whether to
     * post the next tick.
     */
    private boolean cancelled;
    private int interval = DEFAULT_INTERVAL;
    /**
     * Milliseconds before the first tick; zero or less posts the first tick at once.
     */
    private long delay = 0;

    public HandlerTimer() {
        // Bound to the main looper, so ticks and run() execute on the UI thread whichever thread
        // posts them.
        handler = new TickHandler(Looper.getMainLooper());
    }

    @Override
    public void start2() { long startTime = System.currentTimeMillis();
        // Cleared so that a timer cancelled earlier can be started again.
        cancelled = false;
        if (delay > 0) {
            handler.sendEmptyMessageDelayed(MSG_TICK, delay);
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        } else {
            handler.sendEmptyMessage(MSG_TICK);
        }
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void cancel() { long startTime = System.currentTimeMillis();
        cancelled = true;
        // Only a queued tick is removed; a tick already inside run() still sees cancelled
        // afterwards and posts no successor.
        handler.removeMessages(MSG_TICK);
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    protected void setInterval(int interval) { long startTime = System.currentTimeMillis();
        this.interval = interval;
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    protected void setDelay(long delay) { long startTime = System.currentTimeMillis();
        this.delay = delay;
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void resume() { long startTime = System.currentTimeMillis();
        // Posts a tick without removing a pending one, so two resume calls with no pause between
        // them queue two ticks, and each one continues its own chain.
        handler.sendEmptyMessageDelayed(MSG_TICK, interval);
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void pause() { long startTime = System.currentTimeMillis();
        // cancelled stays false here, which is what lets resume restart the chain.
        handler.removeMessages(MSG_TICK);
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    protected final class TickHandler extends Handler {

        private TickHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) { long startTime = System.currentTimeMillis();
            // Cleared before run(), so the delay applies only once: a later start2 without a new
            // setDelay posts its first tick at once.
            delay = 0;
            run();
            // Checked after run() so that a task which calls cancel() during its own run stops the
            // repetition.
            if (!cancelled) {
                sendEmptyMessageDelayed(MSG_TICK, interval);
            }
             long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        }
    }

}
