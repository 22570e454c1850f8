/*
 * Loads one feed ad from the recycler ad SDK and hands it to the ad core as a FeedAdWrapper.
 * loadAfterInit starts a RecyclerAdLoader. Its ready callback keeps the first ad, wraps it,
 * records the eCPM price and the advertiser IDs, then signals onAdLoaded. On an empty result or an
 * error it calls loadNext so the next source is tried. doShow must come after a successful load,
 * because it casts the wrapper built in the ready callback and then renders. destroy releases both
 * the loader and the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class FeedAdWorker extends ActivityAdLoader{
    /**
     * Created in loadAfterInit; the ready callback also reads its eCPM.
     */
    private RecyclerAdLoader adLoader;
    /**
     * First ad from the ready callback; isVideo and destroy read it, so both see null before a
     * load succeeds.
     */
    private RecyclerAdData adData;
    public FeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx,  adSource,  positionConfigItem,  adListener,  adWorkerParams,  sceneAdId);

    }

    @Override
    public void destroy() {
        super.destroy();
        if(adLoader != null){
            adLoader.destroy();
        }
        if(adData != null){
            adData.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        ((FeedAdWrapper)nativeAdData).setActivity(activity);
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isVideo() {
        // Pattern type 2 counts as video; FeedAdWrapper uses the same test to decide whether to
        // bind a media view.
        return (adData != null && adData.getAdPatternType() == 2);
    }


    @Override
    public void loadAfterInit() {
        // If checkActivity fails, no loader is created and no listener callback fires.
        if (checkActivity()) {
            RecyclerAdListener recyclerAdListener = new RecyclerAdListener() {
                // Intentionally empty: all handling waits for the ready callback, when the ad can
                // be shown.
                public void handleAdLoaded(List<RecyclerAdData> ads) {
                }

                public void handleAdReady(List<RecyclerAdData> ads) {
                    // A null or empty list counts as a failed load: the next source is tried and a
                    // failure with an empty message is recorded.
                    if ((ads == null) || (ads.isEmpty())) {
                        loadNext();
                        loadFailStat("");
                    } else {
                        // Only the first ad is used, which matches the count of 1 requested when
                        // the loader is built.
                        adData = ads.get(0);
                        nativeAdData = new FeedAdWrapper(adData, adListener);
                        // An empty eCPM string becomes "0". For example, "350" parses to 350.0 and
                        // is stored as 3.5.
                        Double ecpm = Double.parseDouble(TextUtils.isEmpty(adLoader.eCPM()) ? "0" : adLoader.eCPM());
                        // A zero or negative eCPM leaves the current source price unchanged.
                        if (ecpm > 0) {
                            // the platform reports eCPM in cents
                            setCurADSourceEcpmPrice(Double.valueOf(ecpm / 100));
                        }
                        if (adData.getData() != null) {
                            // Any throwable while reading the advertiser ID is swallowed, so the
                            // load still completes.
                            try {
                                mStatisticsAdBean.setAderIds(adData.getData().getAderId());
                            } catch (Throwable th) {
                            }
                        }
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdError() {
                    // errorCode and errorMessage are the values stored by onAdPlatformError, so
                    // that callback must run first for them to describe this error.
                    loadNext();
                    loadFailStat(errorCode, String.format("", new Object[]{Integer.valueOf(errorCode),errorMessage}));
                }

                @Override
                public void onAdExposure() {
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onAdLoaded(Object ads) {
                    handleAdLoaded((List) ads);
                }

                @Override
                public void onAdPlatformError(AdPlatformError adErrorInfo) {
                    // Kept in the worker's fields so that onAdError can report them.
                    errorCode = adErrorInfo.getCode();
                    errorMessage = adErrorInfo.getMessage();

                }

                @Override
                public void onAdReady(Object ads) {
                    handleAdReady((List) ads);
                }

                @Override
                public void onAdRenderFail(String message, int code) {
                    // A render failure is reported as a show failure, carrying the SDK's code and
                    // message.
                    notifyShowFailed(code, message);
                }
            };
            // Asks for exactly one ad for this position, using the activity that checkActivity
            // approved.
            adLoader = new RecyclerAdLoader(activity, positionId, Integer.valueOf(1), recyclerAdListener);
            adLoader.loadAd();
        }
    }
}
