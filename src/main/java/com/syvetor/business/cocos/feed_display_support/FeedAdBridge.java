/*
 * Connects a script-side caller to native ad workers, keyed by an ad id read from each JSON
 * request. loadAd creates one AdWorker per id on first use, caches it, clears that id's loaded
 * flag and starts a load, and the worker's listener events are forwarded to the caller's callback.
 * showAd displays a cached worker on the main thread, but only once its flag is true and the
 * bridge has not been destroyed. trackGet and trackPrepare pass tracking calls to a cached worker
 * and report whether one existed. loadAd must run for an id before showAd or the tracking methods,
 * because only loadAd fills the worker map.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.RewardAdStats;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainAndBackgroundHandlers;

public class FeedAdBridge {
    /**
     * Built once from StringDecoder when the class loads, and used as the tag for the info-level
     * log lines.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Set by destroy and read only inside the Runnable that showAd posts, so a show queued before
     * destroy is dropped; loads, tracking and listener events are not affected.
     */
    private boolean destroyed;
    /**
     * Holds one worker per ad id; loadAd adds entries and this class never removes them, so later
     * loadAd calls for the same id reuse the same worker and listener.
     */
    HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Per-id readiness flag: loadAd sets it to false before each load, onAdLoaded sets it to true,
     * and showAd needs it to be true.
     */
    HashMap<String, Boolean> adLoaded = new HashMap<>();
    private Activity activity;

    public FeedAdBridge(Activity activity) {
        this.activity = activity;
    }

    // Each listener event is reported to the callback as the payload with a numeric event code
    public AdWorker loadAd(JSONObject jsonObject, final JsCallback callback) throws JSONException {
        if (jsonObject == null || workers == null) return null;
        // Read with optString, so a missing key gives an empty string, which is then used as a map
        // key like any other id.
        final String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new payload is made on every call, but the listener captures it only when the worker
        // is new, so events from a reused worker keep writing into the payload from that id's
        // first loadAd call.
        final JSONObject payload = new JSONObject();
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker worker = workers.get(adId);
        // Cleared before loading, so a showAd that arrives before the next onAdLoaded is skipped,
        // even if this worker loaded successfully earlier.
        adLoaded.put(adId, false);
        if (worker == null) {
            // The listener is created once per id and captures this call's callback and payload.
            worker = new AdWorker(activity, new SceneAdRequest(adId), null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    adLoaded.put(adId, true);
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // The same payload object is reused for every event: after onAdLoaded the
                        // callback gets the id with code 1, and a later failure re-sends it with
                        // the code key overwritten to 2.
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Looks the worker up by id instead of using the local variable; by the time
                    // events fire, the map already holds the worker that was stored under this id
                    // after construction.
                    RewardAdStats.Companion.getInstance().recordClick(workers.get(adId));
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On show, the stats singleton records the show and schedules a report; on
                    // close, reportImmediate is called instead.
                    RewardAdStats.Companion.getInstance().recordShow(workers.get(adId));
                    RewardAdStats.Companion.getInstance().scheduleReport(workers.get(adId), adId);
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The close event sends a report at once for this worker and id, after the
                    // callback has been told code 6.
                    RewardAdStats.Companion.getInstance().reportImmediate(workers.get(adId), adId);

                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // The codes do not follow listener order: a skipped video sends 10, while
                        // a finished video sends 7.
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtils.logi(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            // The worker is cached only on the first load for this id; later calls skip
            // construction and reach the load below directly.
            workers.put(adId, worker);
        }
        // Runs for both new and cached workers, so calling loadAd again reloads the existing
        // worker with its original listener.
        worker.load();
        // Returns the worker, or null when the request or the map is null.
        return worker;
    }

    public void showAd(JSONObject jsonObject) throws JSONException {
        if (workers == null) {
            return;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(adId);
        // A show needs both a cached worker and a true loaded flag; otherwise nothing happens and
        // the caller gets no callback.
        if (worker != null && adLoaded.get(adId)) {
            // The show is posted to the main thread, and destroyed is checked when the Runnable
            // runs, not when it is posted.
            MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    worker.show(activity);
                }
            }, false);
        }
    }

    /**
     * Returns true only when the id is non-empty and a worker is cached for it; null input, an
     * empty id or an unknown id all return false without touching any worker.
     */
    public boolean trackGet(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.logi(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Follows the same checks and return rules as trackGet, but forwards the prepare-tracking call
     * instead.
     */
    public boolean trackPrepare(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }

        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.logi(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Only sets the flag; cached workers, loaded flags and the activity reference stay held, and
     * listener events still reach their callbacks.
     */
    public void destroy() {
        destroyed = true;
    }
}
