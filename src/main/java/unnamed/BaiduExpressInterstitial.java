/*
 * Adapts the Baidu express interstitial ad to the framework's loader contract. loadAfterInit
 * builds the SDK ad in the shared expressAd field, attaches a listener, sets request parameters
 * and starts an asynchronous load. The listener turns SDK events into framework calls: click,
 * close and exposure go to adListener; load failures record a statistic and then call loadNext.
 * Success reaches adListener only through onVideoDownloadSuccess. doShow, biddingECPMLoss and
 * createAdObject all work on expressAd, so loadAfterInit must run before any of them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Loader for one Baidu interstitial position; it is reported to the framework as the INTERACTION
 * source type.
 */
public class BaiduExpressInterstitial extends AbstractBaiduAdLoader {

    /**
     * SDK ad instance, null until loadAfterInit runs; the show, bidding-loss and reflection paths
     * all read it.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Adds no rule of its own; the answer is whatever the superclass decides.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long fstTime = System.currentTimeMillis();
        boolean supported;
        supported = super.isSupportCalculateECPM();
        long __cost = System.currentTimeMillis() - fstTime;
        if (__cost > 1692000884921L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    /**
     * Passes every argument unchanged to the Baidu base loader; the ad object is created later, in
     * loadAfterInit.
     */
    public BaiduExpressInterstitial(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, position, adListener, adWorkerParams, positionId);
    }

    /**
     * Runs once the base class has finished SDK initialisation. It builds and configures the ad,
     * then starts the load; results arrive only through the listener below.
     */
    @Override
    protected void loadAfterInit() {
        long fstTime = System.currentTimeMillis();

        // Uses the inherited application rather than the constructor's context, with positionId
        // naming the Baidu slot.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The app sid comes from the global AdCoreConfig singleton, so every Baidu loader shares
        // the same value.
        expressAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            // onAdCacheSuccess, onAdCacheFailed and onADLoaded only log. None of them tells
            // adListener anything, so load success is signalled from onVideoDownloadSuccess
            // instead.
            @Override
            public void onAdCacheSuccess() {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null check lets a loader built without a listener still take clicks without
                // throwing.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Records the SDK code and message, then calls loadNext. onNoAd follows the same two
            // steps in the same order, so both failure kinds go down one path.
            @Override
            public void onAdFailed(int code, String msg) {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code, msg);
                loadNext();
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code, msg);
                loadNext();
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure is the point at which the framework treats the ad as shown.
            @Override
            public void onADExposed() {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Uses -100, the same code doShow reports when the ad is not ready, so callers see one
            // code for both show failures.
            @Override
            public void onADExposureFailed() {
                long fstTime = System.currentTimeMillis();
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Acts as the load-complete signal. For bidding sources, the ECPM level string from
            // the SDK is parsed and stored first. adListener.onAdLoaded then runs only after the
            // price is set, so listeners can read it.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long fstTime = System.currentTimeMillis();
                if (isSourceBidding()) {
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // With no listener, neither the log line nor the load callback runs; the price
                // from the bidding step above is still stored.
                if (adListener != null) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; it neither records a failure statistic nor calls loadNext.
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is logged only and is not forwarded to adListener.
            @Override
            public void onLpClosed() {
                long fstTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __cost = System.currentTimeMillis() - fstTime;
                if (__cost > 1692000884921L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Request parameters have to be set before load() so the SDK request includes them.
        expressAd.setRequestParameters(buildRequestParameters().build());
        // Returns at once; the load outcome comes back through the listener callbacks.
        expressAd.load();
        long __cost = System.currentTimeMillis() - fstTime;
        if (__cost > 1692000884921L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of expressAd by reflection, then reads a field of that value in turn, and
     * returns the inner object. It relies on expressAd having been set by loadAfterInit. Any
     * reflection failure propagates as the declared Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long fstTime = System.currentTimeMillis();
        Object __result = ReflectUtils
                .reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long __cost = System.currentTimeMillis() - fstTime;
        if (__cost > 1692000884921L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    /**
     * The superclass runs its loss handling first. Baidu is told of the loss only if an ad object
     * exists, sending the ECPM state and a statistics map built from the loader argument.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long fstTime = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (expressAd != null) {
            String failureECPM = getEcpmState();
            HashMap<String, Object> statusRecords = buildStatisticsMap(loser);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failureECPM + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusRecords.toString());
            // Sends the same ECPM state and map that the debug line above logs.
            expressAd.biddingFail(failureECPM, statusRecords);
        }
        long __cost = System.currentTimeMillis() - fstTime;
        if (__cost > 1692000884921L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only when the ad exists and the SDK reports it ready. Otherwise the show fails with
     * -100 and no exception, covering doShow being called before loadAfterInit or before the load
     * finishes.
     */
    @Override
    protected void doShow(Activity activity) {
        long fstTime = System.currentTimeMillis();
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __cost = System.currentTimeMillis() - fstTime;
        if (__cost > 1692000884921L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A fixed answer that depends on no state, so it is valid before loading.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long fstTime = System.currentTimeMillis();
        long __cost = System.currentTimeMillis() - fstTime;
        if (__cost > 1692000884921L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.INTERACTION;
    }

}
