/*
 * Loads a single native feed ad through the Baidu mobile ads SDK and fits it into the ad-core
 * loader flow. The constructor binds a BaiduNativeManager to positionId. loadAfterInit sets the
 * app SID and requests feed ads. On success the listener keeps the first NativeResponse, wraps it
 * in a BaiduNativeAd as nativeAdData, and calls onAdLoaded; every failure path records the failure
 * and calls loadNext instead. nativeResponse is the shared state that createAdObject,
 * biddingECPMLoss and doShow read, so their work depends on a load having succeeded first. doShow
 * attaches a listener that reports a bidding win once the ad is shown, then renders the native
 * view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAdLoader extends AbstractBaiduAdLoader{

    /**
     * Created once in the constructor and reused for each request made in loadAfterInit.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Assigned only in onNativeLoad, from the first list entry, and null until then;
     * biddingECPMLoss and doShow check for null before using it.
     */
    private NativeResponse nativeResponse;
    /**
     * Returns the parent's answer unchanged; this loader adds no ECPM logic of its own here.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        boolean supportCalculateECPM = super.isSupportCalculateECPM();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); } return supportCalculateECPM;
    }
    /**
     * The inherited positionId is read only after the super call has run, and it binds the manager
     * to this loader's slot.
     */
    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String is) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, is);
        baiduNativeManager = new BaiduNativeManager(context, positionId);

    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // Parameters come from the parent's builder and are built fresh on every load.
        RequestParameters parameters = buildRequestParameters().build();
        baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());//对应百度开发者后台的流量主APPID信息
        // The result of the request is delivered only through these callbacks; loadAfterInit
        // itself reports neither success nor failure.
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null or empty list is handled as a failure: loadFailStat records it, control
                // passes to loadNext, and onAdLoaded is never sent for this load.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    loadNext();

                    long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); } return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // For bidding sources, parseEcpm converts the SDK's ECPM level string into a
                // price, which is stored before any listener hears about the load.
                if (isSourceBidding()) {
                    double n = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(n);
                }
                // Both branches build the same BaiduNativeAd, but only the style-37 branch also
                // casts the response to XAdNativeResponse so it can preload video material.
                if (nativeResponse.getStyleType() == 37) {
                    //视频模板
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                }
                // adListener may be null; in that case nativeAdData is still set and the load
                // counts as complete, just without a notification.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();

                // The code and the message are joined into one string, which is used for both the
                // error log and loadFailStat.
                String msg = i + StringDecoder.decode(new byte[] {}, new byte[] {}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);

                loadFailStat(msg);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();

                String msg = i + StringDecoder.decode(new byte[] {}, new byte[] {}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);

                loadFailStat(msg);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Reads a field from the stored response by reflection, using a field name decoded at run
        // time; any reflection failure propagates through the declared throws Throwable.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); } return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        // Tags this loader as a feed source for the shared framework.
        AdSourceType type = AdSourceType.FEED;

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); } return type;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        // The parent's loss handling always runs first; the SDK is notified of the loss only when
        // a response was actually loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            // The reason comes from getEcpmState and the extra data from buildStatisticsMap for
            // the given adLoader; both are logged and then passed to biddingFail.
            String reason = getEcpmState();
            HashMap map = buildStatisticsMap(adLoader);
            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + reason + StringDecoder.decode(new byte[] {}, new byte[] {}) + map.toString());
            nativeResponse.biddingFail(reason, map);
        }

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // If nativeAdData is null, no listener is attached, but the style is still set and
        // renderNativeView is still called.
        if (nativeAdData != null) {
            // The wrapper passes show events on to adListener through super.onAdShowed. For
            // bidding sources it then reports a win to the SDK using the response's own ECPM
            // level.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();

                    super.onAdShowed();
                    if (isSourceBidding() && nativeResponse != null) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
                }
            });
        }
        // adStyle is set to 2 on every show, before renderNativeView is called.
        adStyle = 2;
        renderNativeView();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed>1692000884923L) { System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }



}
