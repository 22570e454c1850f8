/*
 * Loads and shows feed ads by ad id and places each ad's banner inside a container view, reporting
 * each ad event as JSON to a script callback. Three maps keyed by ad id hold the worker, whether
 * its ad has loaded, and the last visibility flag received. The ad must be loaded before the other
 * methods can act on that id. When the ad loads, the listener attaches the worker's banner
 * template to the container, shows it, and reports the banner's size once layout gives it a
 * height. After that, updatePosition places the banner and showAd shows it again. destroy sets a
 * flag that the load and fail callbacks check, and it clears the container and the worker map.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DimensionUtils;
import unnamed.LoggingAdListener;

public class FeedAdDisplayController {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One worker per ad id, created on the first loadAd for that id and reused by later loads, so
     * its banner template stays the same.
     */
    private HashMap<String, AdWorker> workers;
    /**
     * Set false at the start of each loadAd and true in onAdLoaded; updatePosition places nothing
     * for an id until this is true.
     */
    private HashMap<String, Boolean> adLoaded;
    /**
     * Holds the last visibility flag from updatePosition; showAd and onAdClosed read it and treat
     * a missing entry as false.
     */
    private HashMap<String, Boolean> visibleFlags;
    private FeedAdContainerView container;
    private Activity activity;
    private boolean destroyed;
    /**
     * Reused buffer for the container's window position in pixels, x at index 0 and y at index 1,
     * refreshed before every placement.
     */
    private final int[] windowLocation;

    public FeedAdDisplayController(FeedAdContainerView container, Activity activity){
        workers = new HashMap<>();
        adLoaded = new HashMap<>();
        visibleFlags = new HashMap<>();
        this.container = container;
        this.activity = activity;
        this.windowLocation = new int[]{0, 0};
        container.getLocationInWindow(windowLocation);
    }

    /**
     * Returns the worker that was started, or null when data or the activity is null;
     * JSONException can only come from writing the ad id into the result.
     */
    public AdWorker loadAd(JSONObject data, JsCallback feedCallbackHandler) throws JSONException {

        if(data != null && activity != null){
            final String adId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The width arrives in dp and is used in pixels; zero or less makes the banner match
            // its parent's width.
            final int width = DimensionUtils.dpToPx((float) data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // One result object is shared by every callback of this load, so each message carries
            // the ad id plus every key written by earlier callbacks.
            final JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            AdWorker worker = workers.get(adId);
            // Reset before loading so positions sent while a reload is pending are ignored until
            // the new ad arrives.
            adLoaded.put(adId, false);
            if(worker == null){
                FrameLayout layout = new FrameLayout(activity);
                // Gives the new frame a horizontal extent of width pixels only when a positive
                // width was given.
                if(width > 0){
                    layout.setLeft(0);
                    layout.setRight(width);
                }
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(layout);
                worker = new AdWorker(activity, new SceneAdRequest(adId), params);
                workers.put(adId, worker);
                LogUtils.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            }
            // Replaced on each loadAd, so callbacks use this call's result object and callback
            // handler; it is set before load so even an immediate callback reaches it.
            worker.setAdListener(new LoggingAdListener() {

                @Override
                public void onAdLoaded() {
                    if(destroyed)return;
                    adLoaded.put(adId, true);
                    try {
                        // Each event writes its own numeric code under the same decoded key, so
                        // later events overwrite the code while other keys stay.
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                    }
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(feedCallbackHandler != null){
                        feedCallbackHandler.call(result.toString());
                    }
                    // Looked up again instead of captured, so after destroy clears the map nothing
                    // is shown.
                    final AdWorker worker = workers.get(adId);
                    if(worker != null){
                        AdWorkerParams params = worker.getParams();
                        // The container is null after destroy.
                        if(container == null) return;
                        if(params != null){
                            final ViewGroup template = params.getBannerContainer();
                            if(template != null){
                                container.attachBanner(width, template);
                                // The template is attached first, then emptied of child views and
                                // sized before the worker shows into it.
                                template.removeAllViews();
                                // Relies on attachBanner having given the template layout params,
                                // since they are changed without a null check.
                                ViewGroup.LayoutParams layoutParams = template.getLayoutParams();
                                layoutParams.width = width > 0 ? width : FrameLayout.LayoutParams.MATCH_PARENT;
                                template.setLayoutParams(layoutParams);
                                worker.show(activity);
                                // Posted so the height is read only after the show has had a pass
                                // on the UI thread's queue.
                                template.post(() -> reportHeight(result, width, template, adId, feedCallbackHandler));
                            }
                        }
                    }
                }

                // Writes a code and the width in dp, then reports the height in dp at once if the
                // template is laid out. When the height is zero or less it waits for a global
                // layout; for example a height of 0 registers a listener and sends nothing yet.
                private static void reportHeight(JSONObject result, int width,
                                                 ViewGroup template, String adId, JsCallback feedCallbackHandler) {
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(width));
                        int height = template.getHeight();
                        if(height <= 0){
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // Not laid out yet: report once layout gives a height; the pending listener is kept in the view's tag
                            ViewTreeObserver.OnGlobalLayoutListener listener = () -> reportOnLayout(template, result, adId, width, feedCallbackHandler);
                            // The tag holds the listener still pending from an earlier load of
                            // this template; removing it first leaves one report per template.
                            Object tag = template.getTag();
                            if(tag instanceof ViewTreeObserver.OnGlobalLayoutListener){
                                template.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                            }
                            template.setTag(listener);
                            template.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                        } else {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                            if(feedCallbackHandler != null){
                                feedCallbackHandler.call(result.toString());
                            }
                        }
                    } catch (JSONException e) {
                    }
                }

                // Runs on the first global layout after registration and reports the height as
                // read then, without checking it again, then unregisters the listener stored in
                // the tag so the report is sent once.
                private static void reportOnLayout(ViewGroup template, JSONObject result, String adId, int width,
                                                   JsCallback feedCallbackHandler) {
                    int height = template.getHeight();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                DisplayUtils.pxToDp(height));
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if(feedCallbackHandler != null){
                            feedCallbackHandler.call(result.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Object tag = template.getTag();
                    // Clearing the tag stops a later reportHeight from trying to remove a listener
                    // that is already gone.
                    if(tag instanceof ViewTreeObserver.OnGlobalLayoutListener){
                        template.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                        template.setTag(null);
                    }
                }

                // On failure the worker stays in the map, so a later loadAd for the same id reuses
                // it.
                @Override
                public void onAdFailed(String message) {
                    if(destroyed)return;
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(feedCallbackHandler != null){
                        feedCallbackHandler.call(result.toString());
                    }
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                }

                @Override
                public void onAdClicked() {
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(feedCallbackHandler != null){
                        feedCallbackHandler.call(result.toString());
                    }
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(feedCallbackHandler != null){
                        feedCallbackHandler.call(result.toString());
                    }
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                    } catch (JSONException e) {
                    }
                    if(feedCallbackHandler != null){
                        feedCallbackHandler.call(result.toString());
                    }
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));


                    // When the ad closes, the banner is reset in the container using the last
                    // visibility flag, false if none was sent.
                    final AdWorker worker = workers.get(adId);
                    if(worker != null){
                        ViewGroup target = worker.getParams().getBannerContainer();
                        Boolean visible = visibleFlags.get(adId);
                        boolean visFlag = visible != null ? visible : false;
                        container.resetBanner(target, visFlag);
                    }
                }
            });
            // Starts loading; the result arrives only through the listener above.
            worker.load();

            return worker;
        }

        return null;
    }

    /**
     * Takes x and y in dp relative to the container, converts them to pixels and adds the
     * container's window offset. For example, with the container at window (0, 200) and y
     * converting to 50 px, the banner is placed at y 250. The visibility flag is stored even when
     * the ad is not loaded yet, so later show and close calls use it.
     */
    public void updatePosition(JSONObject data){
        if(data == null) return;
        int dpx = DisplayUtils.dpToPx((float) data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int dpy = DisplayUtils.dpToPx((float) data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean x5Visible = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean viewTreeVisible = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        visibleFlags.put(adId, x5Visible);
        AdWorker worker = workers.get(adId);
        // Placement waits for both a worker and a loaded ad for this id.
        if(worker != null && adLoaded.get(adId)){
            if(destroyed)return;
            AdWorkerParams params = worker.getParams();
            if(params != null){
                ViewGroup template = params.getBannerContainer();
                if(template != null){
                    // Positions from the data are relative to the container's location in the window
                    container.getLocationInWindow(windowLocation);
                    container.placeBanner(template, dpx + windowLocation[0], dpy + windowLocation[1], x5Visible, viewTreeVisible);
                }
            }
        }
    }

    /**
     * Resets the banner with the stored visibility flag and shows it again; unlike the loaded
     * callback, the show call passes no activity.
     */
    public void showAd(JSONObject data){
        if(destroyed)return;
        if(workers == null) return;
        String adId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = workers.get(adId);
        if(worker != null){
            ViewGroup target = worker.getParams().getBannerContainer();
            Boolean visible = visibleFlags.get(adId);
            boolean visFlag = visible != null ? visible : false;
            container.resetBanner(target, visFlag);
            worker.show();
        }
    }

    /**
     * Returns true only when the id is non-empty and a worker exists for it.
     */
    public boolean trackGet(JSONObject data){
        if(data == null) return false;
        String adId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(adId)) return false;
        final AdWorker worker = workers.get(adId);
        if(worker != null){
            worker.trackMGet();
            LogUtils.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        return false;
    }

    /**
     * Same checks and result as trackGet, but forwards the prepare tracking call.
     */
    public boolean trackPrepare(JSONObject data){
        if(data == null) return false;
        String adId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(adId)) return false;
        final AdWorker worker = workers.get(adId);
        if(worker != null){
            worker.trackMPrepare();
            LogUtils.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        return false;
    }

    /**
     * The flag is set first, so load and fail callbacks that arrive later return without touching
     * the container; the container reference is dropped and all workers are forgotten.
     */
    public void destroy(){
        destroyed = true;
        if(container != null){
            container.removeAllViews();
        }
        container = null;
        if(workers != null){
            workers.clear();
        }
    }

}
