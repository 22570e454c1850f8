/*
 * Batches tracked events through a StatsDispatcher and drives flushes with a 15-second timer on
 * its own handler thread. track enqueues an event, asks the dispatcher for a flush with the batch
 * size, and then arms the timer through onStateChanged. The scheduled flag keeps at most one timer
 * post pending. When the timer fires, run clears the flag and requests a flush, so the next event
 * arms a new timer.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 数据调度，定时，批量上传入库信息
 */
public final class StatScheduler implements StatTracker, StateListener, Runnable {

    /**
     * 0x14 is 20, passed to enqueueFlush with each tracked event.
     */
    private static final int BATCH_SIZE = 0x14;
    /**
     * 0xf seconds, so 15000 ms pass between arming the timer and run.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(0xf);

    private final StatsDispatcher queue;

    private Handler handler;

    /**
     * True from arming the timer until run starts. It is volatile because run executes on the
     * handler thread while track may be called from other threads.
     */
    private volatile boolean scheduled;

    public StatScheduler(StatUploader uploader) {
        this.queue = new StatsDispatcher(uploader, this);
        // Must be assigned before the onStateChanged call below, which posts to this handler.
        this.handler = StatHelper.createHandler(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        this.queue.requestClear();
        this.queue.enqueueFlush(STATE_START);
        onStateChanged(STATE_START);
    }

    @SuppressWarnings("WeakerAccess")
    public void enqueue(JSONObject json) {
        long measureTime = System.currentTimeMillis();

        queue.enqueueJson(json);
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883784L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void track(String event, JSONObject content) {
        long measureTime = System.currentTimeMillis();

        queue.enqueueStat(event, content);
        queue.enqueueFlush(BATCH_SIZE);
        onStateChanged(STATE_FLUSH);
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883784L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }}

    @Override
    public void flush() {
        long measureTime = System.currentTimeMillis();

        queue.requestFlush();
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883784L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }}

    @Override
    public void run() {
        long measureTime = System.currentTimeMillis();

        // change scheduled to false to enable checking it after this function return,
        // it means that schedule has done, so post a flush task when statistics come.
        scheduled = false;
        // change state to flush statistics immediately.
        queue.requestFlush();
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883784L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onStateChanged(int currentState) {
        long measureTime = System.currentTimeMillis();

        StatHelper.logMessage(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + currentState);
        // For example, an event at 0 s posts run for 15 s, events at 3 s and 7 s return here, run
        // at 15 s clears the flag, and an event at 20 s then posts for 35 s.
        if (scheduled) {
            long measureLapse = System.currentTimeMillis() - measureTime;
            if (measureLapse > 1692000883784L) {
                System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        scheduled = true;
        StatHelper.logMessage(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + currentState);
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883784L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Removes a pending run and drops the handler. scheduled stays true, so later onStateChanged
     * calls return early and never post to the null handler. With no pending run, nothing changes.
     */
    public void cancel() {
        long measureTime = System.currentTimeMillis();

        // there is a scheduled got posted, so clear it inner block.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883784L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

}
