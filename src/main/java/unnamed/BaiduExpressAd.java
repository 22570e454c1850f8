/*
 * Loads one Baidu express feed ad for an ad position, reports its lifecycle to the shared ad
 * listener, and later places its view in a banner container. The constructor binds a native
 * manager to the position. The base class then calls loadAfterInit, whose callback keeps the first
 * response, sets a bidding price, attaches the interaction listener and starts rendering. Every
 * load or render failure calls loadFailStat and then loadNext, so the chain moves on to the next
 * source. The expressResponse field is shared state: it is set in the load callback and read by
 * createAdObject, biddingECPMLoss and doShow, so those only act on an ad after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduExpressAd extends AbstractBaiduAdLoader {
    /**
     * Compared with getStyleType() in doShow; a response with this style gets a narrower, fixed
     * width instead of matching the container's width.
     */
    private static final int STYLE_TYPE_WIDE = 41;
    /**
     * Created once in the constructor for this position and reused for every load request.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and is replaced on each successful
     * load; every reader checks for null or relies on a prior load.
     */
    private ExpressResponse expressResponse;
    /**
     * Returns the base loader's answer unchanged; this loader adds no ECPM rule of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimestap = System.currentTimeMillis();
        {
            boolean ret = super.isSupportCalculateECPM();
            if(System.currentTimeMillis() - startTimestap > 1692000884929L){
                System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }


    }

    /**
     * positionId is an inherited field, so the manager is built only after super(...) has run.
     */
    public BaiduExpressAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sspId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sspId);
        baiduManager = new BaiduNativeManager(ctx, positionId);
    }

    /**
     * Starts an asynchronous request; results arrive only through the listener below, never as a
     * return value.
     */
    @Override
    protected void loadAfterInit() {
        long startTimestap = System.currentTimeMillis();
        {
            RequestParameters requestParameters = buildRequestParameters().build();
            // The app sid comes from the global config and is set on the manager just before each
            // load, so the request carries the current value.
            baiduManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
            baiduManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onNativeLoad(List<ExpressResponse> list) {
                    long startTimestap = System.currentTimeMillis();
                    {

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // A null or empty list counts as a failure: it is recorded, the next
                        // source is tried, and the early return skips rendering.
                        if(list == null || list.size() == 0) {
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadNext();
                            if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                                System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Only the first response is kept; any further entries in the list are
                        // ignored.
                        expressResponse = list.get(0);
                        // In bidding mode the SDK's ECPM level is converted by parseEcpm and
                        // stored as this source's price, so it can be compared with other sources.
                        if(isSourceBidding()) {
                            double ecpm = parseEcpm(expressResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }

                        // The listener is attached before render() so that the render and exposure
                        // callbacks reach this loader.
                        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                            @Override
                            public void onAdClick() {
                                long startTimestap = System.currentTimeMillis();
                                {
                                    AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if(adListener != null){
                                        adListener.onAdClicked();
                                    }
                                }
                                if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                                    System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdExposed() {
                                long startTimestap = System.currentTimeMillis();
                                {
                                    AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if(adListener != null){
                                        adListener.onAdShowed();
                                    }
                                    if(expressResponse != null) {
                                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                                        expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                                    }
                                }
                                if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                                    System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdRenderFail(View view, String s, int i) {
                                long startTimestap = System.currentTimeMillis();
                                {
                                    String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                                    AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                    loadFailStat(msg);
                                    loadNext();
                                }
                                if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                                    System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdRenderSuccess(View view, float v, float v1) {
                                long startTimestap = System.currentTimeMillis();
                                {

                                    AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + v + StringDecoder.decode(new byte[]{}, new byte[]{}) + v1);
                                    if(adListener != null) {
                                        adListener.onAdLoaded();
                                    }
                                }
                                if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                                    System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdUnionClick() {
                                long startTimestap = System.currentTimeMillis();
                                {
                                    AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                                    System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                        // The outcome is delivered through onAdRenderSuccess or onAdRenderFail
                        // above.
                        expressResponse.render();
                    }
                    if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                        System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNativeFail(int i, String s) {
                    long startTimestap = System.currentTimeMillis();
                    {
                        String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(msg);
                        loadNext();
                    }
                    if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                        System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNoAd(int i, String s) {
                    long startTimestap = System.currentTimeMillis();
                    {
                        String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(msg);
                        loadNext();
                    }
                    if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                        System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    long startTimestap = System.currentTimeMillis();
                    {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                        System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    long startTimestap = System.currentTimeMillis();
                    {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                        System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onLpClosed() {
                    long startTimestap = System.currentTimeMillis();
                    {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                        System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        if(System.currentTimeMillis() - startTimestap > 1692000884928L){
            System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTimestap = System.currentTimeMillis();
        {
            // Reads an internal field of the SDK response by reflection
            Object ret = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }


    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTimestap = System.currentTimeMillis();
        {
            AdSourceType ret = AdSourceType.FEED;
            if(System.currentTimeMillis() - startTimestap > 1692000884928L){
                System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }


    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long startTimestap = System.currentTimeMillis();
        {
            super.biddingECPMLoss(loader);
            if(expressResponse != null) {
                String ecpmState = getEcpmState();
                // The statistics map is built from the winning loader and passed with the ECPM
                // state to biddingFail.
                HashMap map = buildStatisticsMap(loader);
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmState + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
                expressResponse.biddingFail(ecpmState, map);
            }
        }
        if(System.currentTimeMillis() - startTimestap > 1692000884929L){
            System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTimestap = System.currentTimeMillis();
        {
            // Showing requires a loaded response that the SDK still reports as available;
            // otherwise the show fails with code -100.
            if (expressResponse != null && expressResponse.isAdAvailable()) {
                final View adView = expressResponse.getExpressAdView();
                // Both the configured banner container and the SDK's view must exist before
                // anything is attached.
                if (this.params.getBannerContainer() != null && adView != null) {

                    ViewGroup.LayoutParams layoutParams;
                    // For the wide style, width is screen width times 3, then divided by 4 in
                    // integer math: a 1080 px screen gives 3240 / 4 = 810 px, and 1081 px gives
                    // 3243 / 4 = 810 px. Height wraps the content.
                    if(expressResponse.getStyleType() == STYLE_TYPE_WIDE){
                        layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }else {
                        // Every other style fills the container's width, with height wrapping the
                        // content.
                        layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // The interaction activity is bound before the view is added, so clicks on the
                    // shown view use the activity that displays it.
                    expressResponse.bindInteractionActivity(activity);
                    this.params.getBannerContainer().addView(adView, layoutParams);

                } else {
                    // The container or the ad view is missing, so nothing is added and the show is
                    // reported as failed.
                    notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                // No response was loaded, or isAdAvailable returned false, so the show is reported
                // as failed with the same code.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if(System.currentTimeMillis() - startTimestap > 1692000884929L){
            System.out.println( System.currentTimeMillis() - startTimestap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
