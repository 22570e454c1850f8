/*
 * Loads one Baidu native feed ad and wraps it for display through the inherited ad-loader flow.
 * The constructor binds a native manager to the position id. loadAfterInit requests a feed sized
 * to the screen; its listener keeps the first response, records its eCPM for bidding sources,
 * wraps it in BaiduXNativeAd and signals onAdLoaded, while empty, failed and no-ad results record
 * a failure statistic and call loadNext. The nativeResponse field is set by that callback and
 * later read by createAdObject, doShow and biddingECPMLoss, so these depend on a successful load.
 * Every method times itself through func_end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduFeedAd extends AbstractBaiduAdLoader {
    /**
     * Created once per instance, so each load on this object goes through the same manager.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list; doShow and biddingECPMLoss check
     * for null, createAdObject does not.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String scene) {
        super(context, adSource, positionConfig, adListener, params, scene);
        baiduNativeManager = new BaiduNativeManager(context, positionId, true);
    }
    
    @Override
    public boolean isSupportCalculateECPM() {
                 // Returns the superclass answer unchanged; only the timing wrapper is added.
                 long func_start = System.currentTimeMillis();
       boolean __ret =  super.isSupportCalculateECPM();
                func_end(func_start);
        return __ret;
    }


    /**
     * Subtracts the given start time from the current time and prints the cost with a decoded
     * suffix only when it exceeds the fixed threshold.
     */
    private void func_end(long func_start) {
        long func_end = System.currentTimeMillis();
        long cost = func_end - func_start;
        if(cost>1692000884930l){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        long func_start = System.currentTimeMillis();
        // Height keeps a 16:9 ratio of the width, truncated by the int cast: a width of 1080 gives
        // 1080 / 1.77777778 ≈ 607.5, sent as 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParameters().setWidth(screenWidth)
                .setHeight((int) (screenWidth / 1.77777778f))
                .build();
        // The app SID is read from global config and applied before every feed request.
        baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                                 long func_start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a load failure and returns early, leaving
                // nativeResponse as it was.
                if (list == null || list.size() == 0) {
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(errorMsg);
                    loadNext();
                    func_end(func_start);
                    return;
                }
                // Only the first response is used; any further entries are ignored.
                nativeResponse = list.get(0);
                // The eCPM level string is parsed into a price only for bidding sources.
                if (isSourceBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The next line casts the response to XAdNativeResponse to preload video, which
                // throws ClassCastException if the SDK returns another type.
                nativeAdData = new BaiduXNativeAd(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // onAdLoaded fires only after nativeAdData and any bid price are set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                func_end(func_start);
            }

            @Override
            public void onNativeFail(int i, String s) {
                                 long func_start = System.currentTimeMillis();
                // The code, a separator and the SDK message are joined into one string, used for
                // both the error log and the failure statistic.
                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                func_end(func_start);
            }

            @Override
            public void onNoAd(int i, String s) {
                                 long func_start = System.currentTimeMillis();
                // No fill is handled exactly like a failure: log, record the statistic, then try
                // the next loader.
                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                func_end(func_start);
            }

            @Override
            public void onVideoDownloadSuccess() {
                                 long func_start = System.currentTimeMillis();
                // Video download, its failure and landing-page close only log; they change no
                // state.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                func_end(func_start);
            }

            @Override
            public void onVideoDownloadFailed() {
                                 long func_start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                func_end(func_start);
            }

            @Override
            public void onLpClosed() {
                                 long func_start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                func_end(func_start);
            }
        });
        func_end(func_start);
    }

    @Override
    protected Object createAdObject() throws Throwable {
                 long func_start = System.currentTimeMillis();
        // Reads a named field off the response by reflection; reflection errors propagate through
        // the declared Throwable.
        Object field = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
                func_end(func_start);
        return field;
    }

    @Override
    protected void doShow(Activity activity) {
                 long func_start = System.currentTimeMillis();
        // Without a banner container the show is treated as a failure and the next loader is
        // tried, as in the load failure paths.
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                // The wrapper forwards events to adListener, and the listener swap happens before
                // renderNativeView so the show event reaches it.
                nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                                                 long func_start = System.currentTimeMillis();
                        // The superclass show handling runs first, then the bidding win is
                        // reported with the response's own eCPM level as the price.
                        super.onAdShowed();
                        //上报信息流竞价成功
                        if (isSourceBidding() && nativeResponse != null) {
                            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        func_end(func_start);
                    }
                });
            }

            // Runs whenever a container exists, even if nativeAdData is null and no listener was
            // attached.
            renderNativeView();
        } else {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logError(AD_LOG_TAG, errorMsg);
            loadFailStat(errorMsg);
            loadNext();
        }
        func_end(func_start);
    }

    @Override
    protected AdSourceType getAdSourceType() {
                 long func_start = System.currentTimeMillis();
        // Fixed source type; it does not depend on the loaded response.
        AdSourceType __ret = AdSourceType.FEED;
                func_end(func_start);
        return __ret;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
                 long func_start = System.currentTimeMillis();
        // Superclass loss handling runs first; the SDK is told of the loss only if a response was
        // loaded.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            // The loss reason comes from getEcpmState, and the statistics map is built from the
            // winning loader.
            String reason = getEcpmState();
            HashMap loseInfo = buildStatisticsMap(winner);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + loseInfo.toString());
            //上报信息流竞价失败
            nativeResponse.biddingFail(reason, loseInfo);
        }
        func_end(func_start);
    }

    @Override
    protected boolean isVideo() {
                 long func_start = System.currentTimeMillis();
        // Always reports video, matching the video material preload done on load.
        boolean __ret = true;
                func_end(func_start);
        return __ret;
    }
}
