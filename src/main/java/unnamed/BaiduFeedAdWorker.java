/*
 * Loads one Baidu native feed ad through a BaiduNativeManager bound to positionId, keeps the first
 * response and wraps it in a BaiduNativeAd for display. loadAfterInit sets the app sid and starts
 * the request. The listener then either stores the response, prices it when the source is bidding
 * and fires onAdLoaded, or records a failure and hands over with loadNext. nativeResponse is state
 * shared with createAdObject, biddingECPMLoss and the show listener, so all of them depend on an
 * earlier successful load. doShow attaches a listener that reports a bidding win once the ad is
 * shown, then renders the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

/**
 * 百度 feed 广告加载器
 */
public class BaiduFeedAdWorker extends AbstractBaiduAdLoader {

    /**
     * Created once in the constructor for this worker's position; every load goes through this one
     * manager.
     */
    private final   BaiduNativeManager nativeManager;
    /**
     * First ad of the last successful load; it stays null until onNativeLoad receives a non-empty
     * list, and the null checks further down rely on that.
     */
    private    NativeResponse  nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long a = System.currentTimeMillis();
        boolean b = super.isSupportCalculateECPM();
        long c = System.currentTimeMillis() - a;
        if (c > 1692000884927L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * The manager is built after the super call, using the inherited positionId as it stands at
     * that point.
     */
    public BaiduFeedAdWorker(Context context, AdSource adContent, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseStratenyKey) {
        super(context, adContent, position, adListener, adWorkerParams,sdkParseStratenyKey);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long a = System.currentTimeMillis();
        RequestParameters.Builder builder = buildRequestParameters();
        RequestParameters requestParameters = builder.build();
        // The app sid is read from the AdCoreConfig singleton and set again before every request,
        // not only once at construction.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long a = System.currentTimeMillis();
                String func = StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.logInfo(AD_LOG_TAG, func);
                // A null or empty list counts as a failure; on success only element 0 is kept and
                // any further ads in the list are dropped.
                if (list != null && list.size() != 0) {
                    nativeResponse = list.get(0);
                    // In bidding mode the SDK's ECPM level string is turned into a numeric price
                    // by parseEcpm and stored as this source's current price.
                    if (isSourceBidding()){
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }

                    // The wrapper is assigned before onAdLoaded fires, so a listener reacting to
                    // the load already finds nativeAdData in place.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long b = System.currentTimeMillis() - a;
                    if (b > 1692000884927L) {
                        System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // An empty result takes the same path as an SDK error: the reason is recorded
                    // and loading moves on to the next source.
                    String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(reason);
                    loadNext();
                    long b = System.currentTimeMillis() - a;
                    if (b > 1692000884927L) {
                        System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long a = System.currentTimeMillis();
                // The error code and SDK message are joined into one text, which is both logged
                // and passed to loadFailStat.
                String func = i+StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + func);
                loadFailStat(func);
                loadNext();
                long b = System.currentTimeMillis() - a;
                if (b > 1692000884927L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String s) {
                long a = System.currentTimeMillis();
                String func = errorCode+StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +func);
                loadFailStat(func);
                loadNext();
                long b = System.currentTimeMillis() - a;
                if (b > 1692000884927L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download outcomes are only logged; they change neither nativeResponse nor the
            // load result.
            @Override
            public void onVideoDownloadSuccess() {
                long a = System.currentTimeMillis();
                String func = StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.logInfo(AD_LOG_TAG, func);
                long b = System.currentTimeMillis() - a;
                if (b > 1692000884927L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long a = System.currentTimeMillis();
                String func = StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.logError(AD_LOG_TAG, func);
                long b = System.currentTimeMillis() - a;
                if (b > 1692000884927L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long a = System.currentTimeMillis();
                long b = System.currentTimeMillis() - a;
                if (b > 1692000884927L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long b = System.currentTimeMillis() - a;
        if (b > 1692000884927L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long a = System.currentTimeMillis();
        // Tells the base class that this worker produces feed-type ads.
        AdSourceType adSourceType = AdSourceType.FEED;
        long b = System.currentTimeMillis() - a;
        if (b > 1692000884927L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long a = System.currentTimeMillis();
        // Reads a named field of nativeResponse by reflection rather than through a getter. It
        // therefore needs a prior successful load, and any reflection failure propagates through
        // the declared Throwable.
        Object nativeAd = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{}) ).get();
        long b = System.currentTimeMillis() - a;
        if (b > 1692000884927L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerLoader) {
        long a = System.currentTimeMillis();
        // The base class handles its part of the loss first; the SDK is told of the loss only if a
        // response was actually loaded.
        super.biddingECPMLoss(lowerLoader);
        if (nativeResponse != null){
            String ecpmLevel = getEcpmState();
            HashMap statMap  = buildStatisticsMap(lowerLoader);

            String func = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logDebug(AD_LOG_TAG,func+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) +statMap.toString());
            // The SDK receives this loader's ECPM state together with the statistics map built
            // from lowerLoader, the same values that were logged just above.
            nativeResponse.biddingFail(ecpmLevel,statMap);

        }
        long b = System.currentTimeMillis() - a;
        if (b > 1692000884927L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        if (nativeAdData != null){
            // The composite wraps adListener, so show events still reach the original listener
            // through super.onAdShowed before the bidding win is sent.
            nativeAdData.setListener(new CompositeAdListener(adListener, null){
                @Override
                public void onAdShowed() {
                    long a = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported only when the ad is actually shown, only for bidding
                    // sources, and it passes back the same ECPM level the SDK supplied.
                    if (isSourceBidding()){
                        if (nativeResponse != null) {
                            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long b = System.currentTimeMillis() - a;
                    if (b > 1692000884927L) {
                        System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // renderNativeView runs even when nativeAdData is null; in that case no show listener is
        // attached and no bidding win can be reported.
        renderNativeView();

        long b = System.currentTimeMillis() - a;
        if (b > 1692000884927L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
