/*
 * Static helpers for a statistics pipeline: createStat turns an event name and JSON content into a
 * Stat stamped with the session id and the server-clock time, buildUploadPayload turns a list of
 * Stats into one JSON upload body, and parseStatNames reads one string from each object in a JSON
 * response array. createHandler starts a dedicated HandlerThread and returns a Handler bound to
 * its looper. The server-clock time that createStat writes is later subtracted from the current
 * server time in buildUploadPayload to give each event's age.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatHelper {

    /**
     * Builds one JSON object per Stat and collects them in an array stored on the result. A
     * JSONException anywhere, for example from a content string that is not JSON, aborts the whole
     * batch rather than skipping one Stat, and the method then returns null. stats must not be
     * null, because the loop would throw outside the catch. An empty list still yields a result
     * holding an empty array.
     */
    public static JSONObject buildUploadPayload(List<Stat> stats, long uploadTime) {
        long measureTime = System.currentTimeMillis();

        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // Read once, so every Stat in the batch is aged against the same instant.
            long realTime = ServerClock.getInstance().currentTimeMillis();
            // The current session id goes into every content object. Each Stat's own recorded
            // sessionId is written alongside it, so the two can differ for a Stat cached in an
            // earlier session.
            String deviceInfo = SessionUtils.getSessionId();
            Stat stat;
            for (Stat value : stats) {
                stat = value;
                JSONObject newStatJson = new JSONObject();

                newStatJson.put(StringDecoder.decode(new byte[]{},
                         new byte[]{}), stat.eventName);
                newStatJson.put(StringDecoder.decode(new byte[]{},
                         new byte[]{}), stat.sessionId);

                JSONObject content;
                // TextUtils.isEmpty covers both null and "", and "" is what createStat stores for
                // null content.
                if (TextUtils.isEmpty(stat.content)) {
                    content = new JSONObject();
                } else {
                    content = new JSONObject(stat.content);
                }
                content.put(StringDecoder.decode(new byte[]{},
                         new byte[]{}), deviceInfo);
                content.put(StringDecoder.decode(new byte[]{},
                         new byte[]{}), uploadTime);
                content.put(StringDecoder.decode(new byte[]{},
                         new byte[]{}), stat.sessionId);
                newStatJson.put(StringDecoder.decode(new byte[]{},
                         new byte[]{}), content);

                // This is the event's age on the server clock: cached at 1,000,000 and now
                // 1,015,000 gives 15000 ms.
                newStatJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), realTime - stat.statCacheTime);

                array.put(newStatJson);
            }

            result.put(StringDecoder.decode(new byte[]{},
                     new byte[]{}), array);
        } catch (JSONException e) {
            logMessage(StringDecoder.decode(new byte[]{},
                     new byte[]{}) + e);
        }

        // A result lacking the key checked here is returned as null, so callers must handle a null
        // payload.
        if (result.has(StringDecoder.decode(new byte[]{},
                 new byte[]{}))) {
            long measureLapse = System.currentTimeMillis() - measureTime;
            if (measureLapse > 1692000883783L) {
                System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return result;
        } else {
            long measureLapse = System.currentTimeMillis() - measureTime;
            if (measureLapse > 1692000883783L) {
                System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return null;
        }
    }

    /**
     * Returns null, not an empty list, when result is null or its array is missing or empty;
     * otherwise it returns one string per array element, in order. Each element must be a JSON
     * object, because optJSONObject returns null for other values and the following optString call
     * would then throw. optString yields "" for an element that lacks the key.
     */
    public static List<String> parseStatNames(JSONObject result) {
        long measureTime = System.currentTimeMillis();

        if (result == null) {
            long measureLapse = System.currentTimeMillis() - measureTime;
            if (measureLapse > 1692000883783L) {
                System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return null;
        } else {
            JSONArray ids = result.optJSONArray(StringDecoder.decode(new byte[]{},
                     new byte[]{}));
            if (ids != null && ids.length() != 0) {
                List<String> idList = new ArrayList<>(ids.length());
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject id = ids.optJSONObject(i);
                    idList.add(id.optString(StringDecoder.decode(new byte[]{},
                             new byte[]{})));
                }
                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883783L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return idList;
            } else {
                long measureLapse = System.currentTimeMillis() - measureTime;
                if (measureLapse > 1692000883783L) {
                    System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return null;
            }
        }
    }

    /**
     * Same as the two-argument form, with no callback.
     */
    public static Handler createHandler(String name) {
        long measureTime = System.currentTimeMillis();

        Handler result = createHandler(name, null);
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883783L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    /**
     * Each call starts a new HandlerThread that keeps running after this returns, so callers
     * should keep and reuse the returned Handler. getLooper waits until the started thread has
     * prepared its looper, and Runnables posted to the Handler run on that new thread.
     */
    public static Handler createHandler(String name, Handler.Callback callback) {
        long measureTime = System.currentTimeMillis();

        HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler result = new Handler(thread.getLooper(), callback);
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883783L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    /**
     * Creates a Stat that is not yet marked for upload or as uploaded. Null content is stored as
     * "", which buildUploadPayload later turns into an empty JSON object. statCacheTime uses the
     * server clock, so buildUploadPayload can compute the event's age on the same clock.
     */
    public static Stat createStat(String event, JSONObject content) {
        long measureTime = System.currentTimeMillis();

        Stat model = new Stat();
        model.sessionId = SessionUtils.getSessionId();
        model.eventName = event;
        model.content = (content == null) ? "" : content.toString();
        model.statCacheTime = ServerClock.getInstance().currentTimeMillis();
        model.uploadEnable = false;
        model.uploadSuccess = false;
        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883783L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return model;
    }

    public static void logMessage(String message) {
        long measureTime = System.currentTimeMillis();

        long measureLapse = System.currentTimeMillis() - measureTime;
        if (measureLapse > 1692000883783L) {
            System.out.println((measureLapse + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

}
