/*
 * Loads a reward video ad through AdWorker. It then posts the loaded ad's request id, eCPM, source
 * type and source id through SignedRequester, and reports the outcome as a RewardAdStatusEvent on
 * the default EventBus plus a statistics stage. Each loadAd destroys the previous worker first, so
 * adWorker holds at most one worker. In debug builds loadDebugAd can skip the real load and upload
 * a made-up AdInfo carrying the configured eCPM. A true status comes only from a successful upload
 * response.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsTracker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.main.debug.DebugSettings;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;

public class RewardAdManager {

    public final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static RewardAdManager instance;
    public AdWorker adWorker;

    /**
     * Lazily created singleton; the second null check inside the lock stops two threads that both
     * saw null from building two instances.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    private RewardAdManager() {

    }


    // In debug builds a configured eCPM value replaces the real ad
    private boolean loadDebugAd() {
        // Only a non-empty value that differs from a fixed string is used. If it does not parse as
        // a double, it is logged and false is returned, so the real load runs instead.
        if (DebugFlags.isDebug()) {
            String raValue = DebugSettings.getDebugEcpm();
            if (!TextUtils.isEmpty(raValue) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(raValue)) {
                AdInfo data = new AdInfo();
                data.setRequestId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                data.setAdSourceType(AdSourceType.REWARD_VIDEO);
                data.setSourceId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    data.setEcpm(Double.parseDouble(raValue));
                } catch (NumberFormatException e) {
                    LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // Returns true once the upload has started, which makes loadAd skip AdWorker.
                uploadAdData(data);
                return true;
            }
        }
        return false;
    }


    public void loadAd(String adId) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loadDebugAd()) {
            return;
        }
        // Releases the previous worker before a new one is built and loaded.
        destroyWorker();
        adWorker = new AdWorker(AppHelper.getApplication(), new SceneAdRequest(adId), null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adWorker may have been cleared by the time this callback runs, and a null worker
                // ends the load as failed.
                if (adWorker == null) {
                    finishLoading(true, false);
                    return;
                }
                AdInfo adData = adWorker.getLoadedAdInfo();
                if (adData == null) {
                    finishLoading(true, false);
                    return;
                }
                uploadAdData(adData);
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishLoading(true, false);
            }

            // The remaining callbacks do nothing here; only load success or failure affects the
            // posted status.
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onStimulateSuccess() {
            }
        });
        adWorker.load();
    }


    private void uploadAdData(AdInfo data) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getRequestId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getEcpm());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAdSourceType());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getSourceId());
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            // The upload is sent only when the account id is empty. When an id is present, a false
            // status is posted without calling finishLoading, so no stage 5_1 statistic is
            // reported.
            if (TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getAccountId())) {
                SignedRequester requester = SignedRequester.getInstance();
                requester.sendWithTimeout(params, o -> onDataSaved(o), e -> onUploadError(e));
            } else {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdStatusEvent(false);
            }
        } catch (Exception e) {
            // Failures while building the JSON or sending it become a false status with a stage
            // report.
            e.printStackTrace();
            finishLoading(true, false);
        }
    }


    private void onDataSaved(JSONObject result) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        // apply writes the flag asynchronously, and finishLoading follows without waiting for the
        // write.
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.apply();
        finishLoading(true, true);
    }

    private void onUploadError(VolleyError error) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        finishLoading(true, false);
    }

    /**
     * loadOperation goes only to the stage statistic and state only to the event; every caller in
     * this class passes true for loadOperation.
     */
    public void finishLoading(boolean loadOperation, boolean state) {
        postAdStatusEvent(state);
        StatisticsTracker.reportStage5_1(loadOperation);
    }

    /**
     * Posts a false status and reports stage 5_2 with false, without touching the worker.
     */
    public void reset() {
        postAdStatusEvent(false);
        StatisticsTracker.reportStage5_2(false);
    }

    public void postAdStatusEvent(boolean state) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        // MainSubscriberIndex declares a MainActivity handler for RewardAdStatusEvent on the main
        // thread, so the event is handled there while that activity is registered.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RewardAdStatusEvent(state));
    }

    private void destroyWorker() {
        if (adWorker != null) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.destroy();
            // Cleared after destroy so that a late onAdLoaded sees null and reports failure.
            adWorker = null;
        }
    }
}
