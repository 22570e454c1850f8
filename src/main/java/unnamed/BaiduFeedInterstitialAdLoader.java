/*
 * Loads one Baidu feed ad and shows it as an interstitial. The constructor builds a
 * BaiduNativeManager for the position id. loadAfterInit sets the app sid and requests feed ads; on
 * success the listener keeps the first response, records its eCPM for a bidding source, wraps it
 * in a BaiduNativeAd and reports the load. On failure it records the reason and moves to the next
 * source through loadNext. Later, doShow attaches a listener that reports a bidding win on
 * display, and biddingECPMLoss reports a lost bid. Both skip the Baidu bidding calls while
 * nativeResponse is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedInterstitialAdLoader extends AbstractBaiduAdLoader {

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean actual = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        long traceLine = endTime - startTime;
        if (traceLine > 1692000884926L) {
            System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return actual;
    }

    /**
     * The first ad of the latest successful load; null until onNativeLoad gets a non-empty list,
     * and replaced by each later successful load.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once in the constructor and reused for every load this loader makes.
     */
    private final BaiduNativeManager nativeManager;
    public BaiduFeedInterstitialAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, requestId);
        // The manager is bound to positionId as it stands after the parent constructor returns, so
        // a later change to positionId does not reach it.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // Request parameters are built afresh on each load from the parent's builder.
        RequestParameters requestParameters = buildRequestParameters().build();

        // The app sid is read from the global config on every load, just before the request, so
        // the current value is always the one sent.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // Load outcomes come back through this listener: a success ends in onAdLoaded, and every
        // failure ends in loadFailStat followed by loadNext.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: it is recorded and the next source is
                // tried, so the load does not end here with nothing reported.
                if (list == null || list.size() == 0) {
                    loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    loadNext();
                    long endTime = System.currentTimeMillis();
                    long traceLine = endTime - startTime;
                    if (traceLine > 1692000884926L) {
                        System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further ads in the list are dropped.
                nativeResponse = list.get(0);
                // For a bidding source, the SDK's eCPM level string is parsed into a price and
                // stored as this source's current price before listeners hear of the load.
                if (isSourceBidding()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // nativeAdData is what doShow later checks and re-listens on. It is created before
                // onAdLoaded, so the ad is ready by the time listeners react.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // With no listener the load still succeeds; only the notification is skipped.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long traceLine = endTime - startTime;
                if (traceLine > 1692000884926L) {
                    System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // The reason code and message are combined into one text, which goes both to the
                // error log and to the failure statistics.
                String errorMessage = reason + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long endTime = System.currentTimeMillis();
                long traceLine = endTime - startTime;
                if (traceLine > 1692000884926L) {
                    System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onNoAd(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // Having no ad is handled exactly like a failure: logged, counted and passed on to
                // the next source.
                String errorMessage = reason + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long endTime = System.currentTimeMillis();
                long traceLine = endTime - startTime;
                if (traceLine > 1692000884926L) {
                    System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long traceLine = endTime - startTime;
                if (traceLine > 1692000884926L) {
                    System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long traceLine = endTime - startTime;
                if (traceLine > 1692000884926L) {
                    System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long traceLine = endTime - startTime;
                if (traceLine > 1692000884926L) {
                    System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

        });
        long endTime = System.currentTimeMillis();
        long traceLine = endTime - startTime;
        if (traceLine > 1692000884926L) {
            System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires a successful load first, because nativeResponse is dereferenced without a check.
     * Any reflection failure propagates to the caller through the declared Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads a private field of the loaded response by reflection
        Object object = ReflectUtils.reflect(nativeResponse).field(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        long traceLine = endTime - startTime;
        if (traceLine > 1692000884926L) {
            System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Runs the parent's loss handling first. Then, if an ad was loaded, it reports the lost bid to
     * Baidu with the eCPM state and a statistics map built from lossAdLoader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(lossAdLoader);
        if (nativeResponse != null) {
            String baiduState = getEcpmState();
            HashMap resultMap = buildStatisticsMap(lossAdLoader);
            // Logs the same state and map that are passed to biddingFail, together with the source
            // type and position id.
            AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + baiduState + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + resultMap.toString());
            nativeResponse.biddingFail(baiduState, resultMap);
        }
        long endTime = System.currentTimeMillis();
        long traceLine = endTime - startTime;
        if (traceLine > 1692000884926L) {
            System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener is replaced only when an ad was loaded, but renderNativeInteraction runs even
     * when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // Swapping the listener at show time means the bidding win is reported from the
            // display callback, not at load time.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The parent's onAdShowed runs before the bidding report, so the show is
                    // passed on even when no bid is reported.
                    super.onAdShowed();
                    // A win is reported only for a bidding source with a loaded response, and the
                    // response's own eCPM level is passed back as the winning price.
                    if (BaiduFeedInterstitialAdLoader.this.isSourceBidding() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + BaiduFeedInterstitialAdLoader.this.getSource().getSourceType() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long endTime = System.currentTimeMillis();
                    long traceLine = endTime - startTime;
                    if (traceLine > 1692000884926L) {
                        System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

            });
        }
        renderNativeInteraction(activity);
        long endTime = System.currentTimeMillis();
        long traceLine = endTime - startTime;
        if (traceLine > 1692000884926L) {
            System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports INTERACTION, so code that reads the source type treats this feed ad as an
     * interstitial.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        long traceLine = endTime - startTime;
        if (traceLine > 1692000884926L) {
            System.out.println(traceLine + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
