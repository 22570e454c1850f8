/*
 * Keeps a report counter and a one-time reported flag, read from MMKV when the lazily created
 * singleton is built and written back to MMKV when they change. incrementCount bumps the counter
 * atomically and stores the new value. reportIfNeeded sends one property to SensorsNetController
 * when the flag is false, marking it in memory beforehand so repeat calls do not resend. On
 * success the flag is persisted through setReported. On failure only the in-memory flag is
 * cleared, so a later call tries again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportStateStore {
    private static final String COUNTER_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String REPORTED_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Atomic so concurrent increments each get a distinct value; for example, two calls starting
     * from 5 yield 6 and 7.
     */
    private final AtomicLong reportCount = new AtomicLong(0);
    /**
     * In-memory flag; it may be true before any MMKV value is written, while an upload is in
     * flight.
     */
    private final AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * Private so the only instance is the one InstanceHolder builds; the defaults 0 and false
     * apply when MMKV holds no value.
     */
    private ReportStateStore() {
        MMKV mmkv = MmkvHolder.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportCount.set(mmkv.decodeLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        reported.set(mmkv.decodeBool(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public static ReportStateStore getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        ReportStateStore reportStateStore = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884344L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportStateStore;
    }

    public long getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.reportCount);
        long count = this.reportCount.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884344L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public void incrementCount() {
        long currentTimeMillis = System.currentTimeMillis();
        // The value returned by incrementAndGet, not a fresh get, is persisted, so each write
        // carries the number its own increment produced.
        long incrementAndGet = this.reportCount.incrementAndGet();
        MmkvHolder.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).encode(COUNTER_KEY, incrementAndGet);
        AppLogger.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + incrementAndGet);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884344L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReported() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean value = this.reported.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884344L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setReported(boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        // Memory is updated before storage; onSensorSuccess relies on this call to make the flag
        // durable.
        this.reported.set(value);
        MmkvHolder.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).encode(REPORTED_KEY, value);
        AppLogger.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884344L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // The flag is set before the upload and cleared again if the upload fails.
    public void reportIfNeeded() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!getInstance().isReported()) {
            // Set before the upload starts so calls made while it is pending skip the upload; the
            // value is not persisted until the upload succeeds.
            this.reported.set(true);
            JSONObject object = new JSONObject();
            try {
                object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                // Whichever callback SensorsNetController invokes settles the flag: success
                // persists true, and error resets it in memory only.
                com.telmeno.core.sensorsdata.SensorsNetController.getInstance().uploadProperties(object, val -> onSensorSuccess(val), ve -> ReportStateStore.this.onSensorError(ve));
            } catch (JSONException e) {
                // The exception is rethrown unchecked, and the flag set above is left true.
                RuntimeException runtimeException = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000884344L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw runtimeException;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884344L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static, so it reaches the store through getInstance rather than a captured this.
     */
    private static void onSensorSuccess(JSONObject object) {
        long currentTimeMillis = System.currentTimeMillis();
        getInstance().setReported(true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884344L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onSensorError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only memory is reset; the persisted flag was never written true, so a restart also
        // allows another attempt.
        this.reported.set(false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884344L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE, including the MMKV reads in the
     * constructor, once and thread-safely on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final ReportStateStore INSTANCE = new ReportStateStore();
    }
}
