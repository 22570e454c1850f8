/*
 * Builds one JSON payload from a drained list of stats through StatHelper.buildUploadPayload, then
 * sends it to the wrapped StatUploader. The payload includes the elapsed-realtime value captured
 * when this uploader was created. A null or empty list, or a null payload, is dropped without
 * sending.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatsUploader {

    private final StatUploader sink;
    /**
     * Milliseconds since boot at construction, from SystemClock.elapsedRealtime, which includes
     * deep sleep; every upload from this instance carries the same value.
     */
    private final long bootTime;

    StatsUploader(StatUploader sink) {
        this.sink = sink;
        bootTime = SystemClock.elapsedRealtime();
    }

    void upload(List<Stat> stats) {
        long __startTime = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }

        JSONObject data = StatHelper.buildUploadPayload(stats, bootTime);
        if (data == null) {
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }
        sink.send(data);
        long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883785L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
