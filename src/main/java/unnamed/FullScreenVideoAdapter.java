/*
 * Adapts one full-screen video ad from the ad SDK to the ad-core loader contract. loadAfterInit
 * creates the SDK ad in the fullScreenVideoAd field and starts the request. Results arrive on the
 * inner listener, which forwards them to adListener; on failure it records a load-failure stat and
 * calls loadNext instead. doShow, createAdObject, biddingECPMLoss and the listener's onAdShow all
 * act on the field, so loadAfterInit must run before them. For bidding, the price is stored when
 * the video download succeeds, a win is reported to the SDK when the ad shows, and a loss is
 * reported from biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Overrides the base loader's hooks with the full-screen video steps. It keeps no state of its own
 * apart from the SDK ad object.
 */
public class FullScreenVideoAdapter extends AbstractBaiduAdLoader {

    /**
     * Null until loadAfterInit runs. Each call to loadAfterInit replaces it with a new SDK
     * instance, and every later step and callback reads the current one.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Returns the base class result unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        boolean zIsSupportCalculateECPM = super.isSupportCalculateECPM();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1692000884925L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return zIsSupportCalculateECPM;
    }

    /**
     * Passes all arguments to the base loader. The SDK ad is not built here, so fullScreenVideoAd
     * starts as null.
     */
    public FullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Builds the SDK ad from this loader's context and positionId, with a new
     * FullScreenVideoListener as its callback. Request parameters and the app SID are set before
     * load() because load() starts the request. The method returns at once, and the outcome
     * arrives only through the listener.
     */
    @Override
    protected void loadAfterInit() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.fullScreenVideoAd = new FullScreenVideoAd(this.context, this.positionId, new FullScreenVideoListener(), false);
        this.fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        this.fullScreenVideoAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        this.fullScreenVideoAd.load();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1692000884925L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Non-static, so every callback reaches the outer adapter's adListener, fullScreenVideoAd,
     * positionId and AD_LOG_TAG. Each success-side callback logs, then forwards one event if
     * adListener is non-null. With no listener set, the event is only logged and nothing else
     * happens.
     */
    class FullScreenVideoListener implements FullScreenVideoAd.FullScreenVideoAdListener {
        FullScreenVideoListener() {
        }

        /**
         * Relays a click as onAdClicked.
         */
        @Override
        public void onAdClick() {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLogger.logInfo(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (FullScreenVideoAdapter.this.adListener != null) {
                FullScreenVideoAdapter.this.adListener.onAdClicked();
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1692000884925L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * This callback, not onAdLoaded, is where readiness is reported. The ad counts as loaded
         * only once its video file is on the device.
         */
        @Override
        public void onVideoDownloadSuccess() {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLogger.logInfo(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only bidding sources record a price. The SDK's eCPM level is converted by parseEcpm
            // and stored before onAdLoaded is forwarded, so the price is already set when the
            // listener is notified.
            if (FullScreenVideoAdapter.this.isSourceBidding()) {
                FullScreenVideoAdapter.this.setCurADSourceEcpmPrice(FullScreenVideoAdapter.this.parseEcpm(FullScreenVideoAdapter.this.fullScreenVideoAd.getECPMLevel()));
            }
            if (FullScreenVideoAdapter.this.adListener != null) {
                FullScreenVideoAdapter.this.adListener.onAdLoaded();
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1692000884925L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The SDK gives no reason here, so a fixed message is passed to loadFailStat. loadNext
         * then moves on to the next source. adListener receives no event on this path.
         */
        @Override
        public void onVideoDownloadFailed() {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLogger.logError(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            FullScreenVideoAdapter.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            FullScreenVideoAdapter.this.loadNext();
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1692000884925L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Relays the end of playback as onVideoFinish.
         */
        @Override
        public void playCompletion() {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLogger.logInfo(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (FullScreenVideoAdapter.this.adListener != null) {
                FullScreenVideoAdapter.this.adListener.onVideoFinish();
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1692000884925L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Forwards onAdShowed first, then treats the show as a won bid.
         */
        @Override
        public void onAdShow() {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLogger.logInfo(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (FullScreenVideoAdapter.this.adListener != null) {
                FullScreenVideoAdapter.this.adListener.onAdShowed();
            }
            // When the ad object exists, it logs the source type, positionId and eCPM level. It
            // then reports bidding success to the SDK with that same level.
            if (FullScreenVideoAdapter.this.fullScreenVideoAd != null) {
                AppLogger.logDebug(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter.this.fullScreenVideoAd.getECPMLevel());
                FullScreenVideoAdapter.this.fullScreenVideoAd.biddingSuccess(FullScreenVideoAdapter.this.fullScreenVideoAd.getECPMLevel());
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1692000884925L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The float argument from the SDK is ignored. Only the skip event is relayed, as
         * onSkippedVideo.
         */
        @Override
        public void onAdSkip(float f) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLogger.logInfo(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (FullScreenVideoAdapter.this.adListener != null) {
                FullScreenVideoAdapter.this.adListener.onSkippedVideo();
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1692000884925L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Follows the same path as a failed download, except that the SDK's own reason str goes
         * into both the log and loadFailStat.
         */
        @Override
        public void onAdFailed(String str) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLogger.logError(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            FullScreenVideoAdapter.this.loadFailStat(str);
            FullScreenVideoAdapter.this.loadNext();
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1692000884925L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The float argument is ignored, and only onAdClosed is forwarded.
         */
        @Override
        public void onAdClose(float f) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLogger.logInfo(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (FullScreenVideoAdapter.this.adListener != null) {
                FullScreenVideoAdapter.this.adListener.onAdClosed();
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1692000884925L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only logs. The loaded signal waits for onVideoDownloadSuccess, so an ad that loads but
         * whose video then fails to download ends in loadNext instead.
         */
        @Override
        public void onAdLoaded() {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLogger.logInfo(FullScreenVideoAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1692000884925L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the SDK's internal ad object, found by field names rather than a public API. It
     * depends on fullScreenVideoAd having been created and on those fields existing in the SDK. A
     * failed field lookup is thrown out of this method as a Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Reaches the SDK's inner ad object through two nested reflected fields
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1692000884925L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    /**
     * Base loss handling always runs first. The SDK is told about the loss only when an ad object
     * exists, so an adapter that never reached loadAfterInit skips that part.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (this.fullScreenVideoAd != null) {
            // The eCPM state and a statistics map built from the given loader are logged together
            // with the source type and positionId. The same two values are then passed to
            // biddingFail.
            String ecpmState = getEcpmState();
            HashMap<String, Object> mapBuildStatisticsMap = buildStatisticsMap(adLoader);
            AppLogger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmState + StringDecoder.decode(new byte[]{}, new byte[]{}) + mapBuildStatisticsMap.toString());
            this.fullScreenVideoAd.biddingFail(ecpmState, mapBuildStatisticsMap);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1692000884925L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always FULL_VIDEO, whatever the source or position config.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1692000884925L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * The activity argument is unused, since the SDK object shows itself. This method requires
     * loadAfterInit to have run first, because fullScreenVideoAd is dereferenced without a null
     * check.
     */
    @Override
    protected void doShow(Activity activity) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.fullScreenVideoAd.show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1692000884925L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
