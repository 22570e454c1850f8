/*
 * Runs a callback once, five seconds after the object is created, using an Android CountDownTimer
 * that starts inside the private constructor. The static create method is the only way to get an
 * instance, so every instance is already counting down when it is returned. When the timer
 * finishes, the callback receives the value 0, and the half-second ticks before that never touch
 * the callback. Calling cancel before the five seconds are up stops the timer, so onFinish, and
 * with it the callback, does not run.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

public class DelayedCallback {
    
    /**
     * Total countdown length: TimeUnit turns 5 seconds into 5000 milliseconds.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    /**
     * Kept so cancel can reach the running timer; it is assigned only in the constructor.
     */
    private CountDownTimer timer;
    
    private DelayedCallback(IntConsumer callback) {
        // With a 500 ms interval, onTick is invoked roughly every half second until the 5000 ms
        // run out, and then onFinish runs once.
        this.timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                long totalTime = System.currentTimeMillis() - startTime;
                if (totalTime > 1692000884445L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                // The callback always gets 0 here; no other value is passed to it anywhere in this
                // class.
                callback.accept(0);
                long totalTime = System.currentTimeMillis() - startTime;
                if (totalTime > 1692000884445L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Starting the timer here means the countdown begins at creation, not on a later call;
        // CountDownTimer delivers its events through a Handler, so construction must happen on a
        // thread with a Looper, usually the main thread.
        this.timer.start();
    }
    
    public static DelayedCallback create(IntConsumer callback) {
        long startTime = System.currentTimeMillis();
        DelayedCallback result = new DelayedCallback(callback);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884445L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Stops the countdown; if onFinish has already run, the callback has already been delivered
     * and cancelling changes nothing.
     */
    public void cancel() {
        long startTime = System.currentTimeMillis();
        if (timer == null) {
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1692000884445L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        timer.cancel();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884445L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
