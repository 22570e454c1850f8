/*
 * Loads one Baidu feed (native) ad for this position and reports the outcome to the shared
 * adListener. The constructor binds a BaiduNativeManager to positionId. loadAfterInit sets the app
 * SID and issues the request. A successful callback keeps the first NativeResponse and wraps it in
 * a BaiduNativeAd as nativeAdData. Every failure path records a failure stat and calls loadNext
 * instead of signalling a load. In bidding mode the price is parsed from the response's ECPM
 * level; a win is reported to the SDK when the ad is shown, and a loss through biddingECPMLoss, so
 * both depend on a successful load having set nativeResponse first.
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
 * Baidu信息流广告
 */

public class BaiduFeedAdLoader2 extends AbstractBaiduAdLoader {
    /**
     * Created once per loader for positionId and reused by every call to loadAfterInit.
     */
    private  final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad succeeds; it then holds the first returned response, read by the
     * bidding loss report, createAdObject and the show listener.
     */
    private  NativeResponse nativeResponse;

    /**
     * Returns the base class result unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
        if (jvmPauseTime > 1692000884924l) {
            System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return result;
    }

    /**
     * positionId is read only after the super call, so the manager gets whatever value the base
     * constructor left in that field.
     */
    public BaiduFeedAdLoader2(Context context, AdSource adPositionItem, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String defaultRequestType) {
        super(context, adPositionItem, positionConfigItem, adListener, adWorkerParams, defaultRequestType);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Always reports this loader as a feed source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.FEED;
        long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
        if (jvmPauseTime > 1692000884924l) {
            System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return sourceType;
    }

    /**
     * The app SID from the global AdCoreConfig is set on the manager before loadFeedAd, so the
     * request is sent with it; results arrive only through the listener below.
     */
    @Override
    protected void loadAfterInit() {
        // 构建信息流广告请求参数
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // 开始请求
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // Handles a successful network reply, which can still hold no usable ad.
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                // A null or empty list is handled like onNativeFail: record the failure, move to
                // the next source, and return before onAdLoaded is ever called.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[] {},new byte[] {}));
                    loadNext();
                    long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
                    if (jvmPauseTime > 1692000884924l) {
                        System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
                    }
                    return;
                }
                // Only the first response is kept; with a list of three ads, items 1 and 2 are
                // dropped.
                nativeResponse = list.get(0);
                // In bidding mode the ECPM level string is turned into a numeric price with
                // parseEcpm and stored as this source's current price.
                if (BaiduFeedAdLoader2.this.isSourceBidding()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // 构造广告数据
                nativeAdData = new BaiduNativeAd(context, nativeResponse,adListener);

                // adListener may be null; the ad is still stored and can be shown later.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
                if (jvmPauseTime > 1692000884924l) {
                    System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            }

            // Builds the error text as the code, a separator and the SDK message, then logs it,
            // records it and hands over to the next source.
            @Override
            public void onNativeFail(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[] {},new byte[] {}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + error);
                loadFailStat(error);
                loadNext();
                long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
                if (jvmPauseTime > 1692000884924l) {
                    System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            }

            // No-fill is treated exactly like a request failure, so both end in loadNext.
            @Override
            public void onNoAd(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[] {},new byte[] {}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + error);
                loadFailStat(error);
                loadNext();
                long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
                if (jvmPauseTime > 1692000884924l) {
                    System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            }

            // Video caching results only produce log lines; they change neither the load state nor
            // the listener.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // 视频缓存成功
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},
                        new byte[] {}));
                long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
                if (jvmPauseTime > 1692000884924l) {
                    System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // 视频缓存失败
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {},
                        new byte[] {}));
                long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
                if (jvmPauseTime > 1692000884924l) {
                    System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            }

            // Closing the landing page is forwarded to the listener as an ad close.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
                if (jvmPauseTime > 1692000884924l) {
                    System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            }
        });
        long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
        if (jvmPauseTime > 1692000884924l) {
            System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * Runs the base loss handling first, then tells the SDK about the loss; skipped when no
     * response was loaded, since there is nothing to report against.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String source = getEcpmState();
            // The statistics map is built from the winning loader and sent with the ECPM state as
            // the loss reason.
            HashMap<String,Object> result = buildStatisticsMap(winner);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {},
                    new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId + StringDecoder.decode(new byte[] {},new byte[] {}) + source + StringDecoder.decode(new byte[] {},new byte[] {}) + result.toString());
            nativeResponse.biddingFail(source,result);
        }
        long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
        if (jvmPauseTime > 1692000884924l) {
            System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * Reads a private field out of the loaded NativeResponse by name through ReflectUtils; any
     * reflection failure propagates to the caller through the Throwable signature.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[] {},new byte[] {})).get();
        long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
        if (jvmPauseTime > 1692000884924l) {
            System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return result;
    }

    /**
     * Before rendering, swaps the ad's listener for a wrapper around adListener, so that a bidding
     * win is reported only when the ad actually appears on screen.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            // CompositeAdListener is given adListener and null, so every event it does not
            // override keeps going to adListener.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The wrapped listener is notified first; the win report follows it.
                    super.onAdShowed();
                    if (BaiduFeedAdLoader2.this.isSourceBidding()) {
                        // Guards against a show event arriving after the stored response was
                        // cleared or was never set.
                        if (nativeResponse != null) {
                            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {},
                                    new byte[] {}) + BaiduFeedAdLoader2.this.getSource().getSourceType() + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId + StringDecoder.decode(new byte[] {},new byte[] {}) + nativeResponse.getECPMLevel());
                            // The win is reported with the same ECPM level that was parsed for the
                            // price at load time.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
                    if (jvmPauseTime > 1692000884924l) {
                        System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
                    }
                }
            });
        }
        // adStyle is set before renderNativeView, and both run even when nativeAdData is null and
        // no listener was installed.
        adStyle = 2;
        renderNativeView();

        long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
        if (jvmPauseTime > 1692000884924l) {
            System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
}
