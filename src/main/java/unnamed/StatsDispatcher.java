/*
 * Queues statistics work on a Handler and carries it out one message at a time in handleMessage.
 * Callers post clear, add-JSON, flush or add-stat requests, and processMessage applies each to the
 * StatRepository DAO. A flush counts the stored stats and, if there are enough, drains them inside
 * a database transaction through call and drainStats, then passes the list to StatsUploader. A
 * locked database makes the message wrap itself in a RetryPayload and repost after 3 seconds, then
 * after 5 seconds on each further lock. Before each message a reflective hook wraps the Room
 * InvalidationTracker runnable so its exceptions are logged, until that hook succeeds once.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatsDispatcher implements Handler.Callback, Callable {

    /**
     * Message codes: each is posted by one enqueue method below (clear, JSON, flush, stat) and
     * handled by the matching case in processMessage.
     */
    private static final int MSG_CLEAR = 101;
    private static final int MSG_ADD_JSON = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_ADD_STAT = 104;

    /**
     * Built by StatHelper with this object as its callback, so every posted message comes back to
     * handleMessage.
     */
    private final Handler handler;
    private final StateListener listener;
    private final StatsUploader uploader;
    /**
     * Set only after the tracker runnable has been wrapped; volatile so every thread sees the set
     * value and the hook is not attempted again.
     */
    private volatile boolean trackerHooked = false;

    /**
     * The raw StatUploader is wrapped in a StatsUploader, which records the boot-relative time at
     * this moment and sends it with every upload.
     */
    StatsDispatcher(StatUploader uploader, StateListener listener) {
        this.uploader = new StatsUploader(uploader);
        this.listener = listener;
        handler = StatHelper.createHandler(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this);
    }

    /**
     * Posted rather than run directly, so the clear happens in order with inserts and flushes
     * already queued.
     */
    void requestClear() {
        long __startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CLEAR);
        handler.sendMessage(msg);
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883784L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void enqueueJson(JSONObject stat) {
        long __startTime = System.currentTimeMillis();
        // The object posted is the value returned by NetHelper.copyJson, not stat itself; that
        // value is what processMessage later parses.
        JSONObject clone = NetHelper.copyJson(stat);
        Message msg = handler.obtainMessage(MSG_ADD_JSON, clone);
        handler.sendMessage(msg);
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883784L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A minimum of 0 means any nonzero number of stored stats is uploaded.
     */
    void requestFlush() {
        long __startTime = System.currentTimeMillis();
        enqueueFlush(0);
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883784L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * minSize is boxed into msg.obj. When the message runs, an upload happens only if the stored
     * count is nonzero and at least minSize. For example, minSize 20 with 15 stored uploads
     * nothing, but the listener is still notified.
     */
    void enqueueFlush(int minSize) {
        long __startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_FLUSH, minSize);
        handler.sendMessage(msg);
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883784L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void enqueueStat(String eventName, JSONObject json) {
        long __startTime = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the database insert waits for the
        // handler.
        Stat stat = StatHelper.createStat(eventName, json);
        Message msg = handler.obtainMessage(MSG_ADD_STAT, stat);
        handler.sendMessage(msg);
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883784L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs one posted message. A locked database leads to a retry with a copied message. Full-disk
     * and disk I/O errors are only printed, so that message's work is lost. Returning false lets
     * Handler go on to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message message) {
        long __startTime = System.currentTimeMillis();
        if (message == null) {
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883784L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return false;
        }
        // Attempted before every message until one attempt succeeds.
        hookInvalidationTracker();
        try {
            processMessage(message);
        } catch (SQLiteDatabaseLockedException ex) {
            // Message.obtain(message) makes a copy, because the original is recycled once dispatch
            // ends and cannot be reposted.
            retryOnLock(Message.obtain(message), ex);
        } catch (SQLiteFullException ex) {
            ex.printStackTrace();
        } catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
        }
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Runs inside the transaction that runInTransaction opens for call(). It cleans up, loads
     * pending stats and passes every loaded stat's sessionId to markSessions; ids repeat if stats
     * share a session. A load failure is logged and treated as an empty list, but an exception
     * from cleanUp or markSessions propagates.
     */
    public List<Stat> drainStats() throws Exception {
            long __startTime = System.currentTimeMillis();
        StatRepository.getDao().cleanUp();
        List<Stat> statList;
        try {
            statList = StatRepository.getDao().loadStats();
        } catch (Exception e) {
            statList = new ArrayList<>();
            AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        List<String> sessionList = new ArrayList<>();
        // With nothing loaded, markSessions is skipped and the empty list is returned, which the
        // uploader ignores.
        if(statList.isEmpty()) {
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return statList;
        }
        for(Stat stat : statList) {
            sessionList.add(stat.sessionId);
        }
        StatRepository.getDao().markSessions(sessionList);
        long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statList;
    }

    /**
     * Reads a Runnable field of Room's InvalidationTracker by reflection and replaces it with a
     * wrapper that catches and logs its exceptions. If the field is null, or any reflective step
     * throws, the flag stays false and the next message tries again.
     */
    private void hookInvalidationTracker() {
        long __startTime = System.currentTimeMillis();
        if (trackerHooked) {
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Class trackerClass = tracker.getClass();
            Field runnableField = trackerClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runnableField.setAccessible(true);
            final Runnable original = (Runnable) runnableField.get(tracker);
            if (original == null) {
                long __duration = System.currentTimeMillis() - __startTime;
                if(__duration > 1692000883785L) {
                    System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Wrap the tracker's runnable so that exceptions thrown by it are logged instead of propagating
            runnableField.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long __startTime = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883784L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                }
            });
            // Set only after the replacement, so a later call never wraps the wrapper a second
            // time.
            trackerHooked = true;
        } catch(Exception e) {
            AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void processMessage(Message message) {
        long __startTime = System.currentTimeMillis();
        // For a retried message obj is a RetryPayload around the original body; each case below
        // unwraps it before casting.
        final Object body = message.obj;
        switch (message.what) {
            case MSG_CLEAR:
                // Resets the stored data, then runs the same cleanUp that drainStats runs.
                StatRepository.getDao().reset();
                StatRepository.getDao().cleanUp();
                StatHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_ADD_JSON: {
                JSONObject json = null;
                if (body instanceof RetryPayload) {
                    json = (JSONObject) ((RetryPayload) body).payload;
                } else {
                    json = (JSONObject) body;
                }
                // Only a non-null, nonempty list of names is inserted; otherwise the message does
                // nothing.
                List names = StatHelper.parseStatNames(json);
                if (names != null && !names.isEmpty()) {
                    StatRepository.getDao().insertAll(names);
                    StatHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + names);
                }
            }
            break;
            case MSG_FLUSH: {
                StatHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int minCount = 0;
                if (body instanceof RetryPayload) {
                    minCount = (int) ((RetryPayload) body).payload;
                } else {
                    // Unboxes the Integer that enqueueFlush stored in obj.
                    minCount = (int) body;
                }
                int pendingCount = 0;
                // A failed count is logged and leaves pendingCount at 0, so neither the listener
                // nor an upload is triggered.
                try {
                    pendingCount = StatRepository.getDao().countStats();
                } catch (Exception e) {
                    AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The listener gets state 2 whenever anything is stored, even if the count is
                // below minCount.
                if(listener != null && pendingCount != 0) {
                    listener.onStateChanged(2);
                }
                if (pendingCount != 0 && pendingCount >= minCount) {
                    IModuleSceneAdService s = ServiceManager.getService(IModuleSceneAdService.class);
                    // When the ad service reports the Android ID as disabled, break skips the
                    // upload and the stats stay stored.
                    if(s.isDisableAndroidId()) {
                        StatHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    try {
                        // runInTransaction(this) runs call(), so cleanup, loading and session
                        // marking commit together; the upload happens after the transaction has
                        // returned.
                        List<Stat> statList = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                        uploader.upload(statList);
                        StatHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + statList);
                    } catch(SQLiteFullException fullException) {
                        fullException.printStackTrace();
                    }
                }
            }
            break;
            case MSG_ADD_STAT: {
                Stat stat = null;
                if (body instanceof RetryPayload) {
                    stat = (Stat) ((RetryPayload) body).payload;
                } else {
                    stat = (Stat) body;
                }
                try {
                    // A full database is printed and the stat is dropped, but the log line below
                    // still runs.
                    StatRepository.getDao().insert(stat);
                } catch (SQLiteFullException fullException) {
                    fullException.printStackTrace();
                }
                StatHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
            }
            break;
        }
        long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On the first lock, the body is wrapped in a RetryPayload of type 1 and the copy is reposted
     * after 3000 ms. On later locks of the same message, any open transaction is ended and the
     * copy is reposted after 5000 ms. There is no retry count, so a lock that persists repeats
     * every 5 seconds.
     */
    private void retryOnLock(Message oldMessage, SQLiteDatabaseLockedException ex) {
        long __startTime = System.currentTimeMillis();
        final Object body = oldMessage.obj;
        if (body instanceof RetryPayload) {
            if (((RetryPayload) body).type == 1) {
                // Ends a transaction still open on this thread, so the retry does not run inside
                // it.
                if (StatRepository.getDatabase().inTransaction()) {
                    StatRepository.getDatabase().endTransaction();
                }
                AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                //锁再次发生 先释放再重试  延长重试时间
                handler.sendMessageDelayed(oldMessage, 5000L);
            } else {
                long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                throw ex;
            }
        } else {
            RetryPayload payload = new RetryPayload();
            payload.type = 1;
            payload.payload = body;
            // Replacing obj on the copy lets the next run unwrap it, and sends the next lock to
            // the longer-delay branch.
            oldMessage.obj = payload;

            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(oldMessage, 3000L);
        }
        long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Callable that runInTransaction runs in the flush case; it returns the list from
     * drainStats as a plain Object.
     */
    @Override
    public Object call() throws Exception {
        long __startTime = System.currentTimeMillis();
        List<Stat> data = drainStats();
        long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Marks a message that has already been retried; this class only ever sets type to 1, and
     * payload holds the original obj.
     */
    private static class RetryPayload {

        int type;
        Object payload;
    }
}
