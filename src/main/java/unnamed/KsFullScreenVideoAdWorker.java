/*
 * Adapts the Ks ad SDK's full-screen video ad to the base loader's flow. loadAd hands the SDK
 * request to runWhenSdkReady, and a successful load keeps the first returned ad, its request id
 * and its price, then signals adListener. doShow needs that stored ad: it attaches a listener that
 * relays play and click events to adListener, then plays the ad in portrait.
 * getAdvertisersInformation reads from the same stored ad, so it too depends on a prior successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdWorker extends KuishouBidAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad stores the first ad of a non-empty list; doShow and
     * getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public KsFullScreenVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, AD_LOG_TAG);
    }

    @Override
    protected void loadAd() {
        // The request is passed as a method reference rather than called here, so it runs only
        // when runWhenSdkReady invokes it.
        runWhenSdkReady(this::getBidRequestToken2);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The price behind this flag is set in onFullScreenVideoAdLoad, and only when the SDK
        // reports a positive eCPM.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    private void getBidRequestToken2() {

        // The result arrives asynchronously through this listener, either as onError or as
        // onFullScreenVideoAdLoad.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),  new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before the failure is recorded, and the recorded reason joins the
                // code and message around a decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; a null list, an empty list or a null first entry all
                // fall to the failure branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    applyRequestIdFromMap(fullScreenVideoAd.getMediaExtraInfo());
                    if(fullScreenVideoAd.getECPM() > 0) {
                        // The raw eCPM is divided by 100, so 1500 becomes 15.0; zero or negative
                        // values leave the price unset.
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.00d);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    // This failure has no SDK code, so a fixed decoded reason is recorded instead.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad, a disabled ad or a null activity, nothing is shown and adListener
        // gets no callback.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            if(activity != null){
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            // Each dismissal reports the reward as finished before the close, with
                            // no check that the video played to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        // Play errors are only logged; adListener is not told.
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            // The ad counts as shown when the video starts playing, not when the
                            // page opens.
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onSkippedVideo();
                        }
                    }
                });
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // A mutedConfig of 0 keeps the SDK's default sound setting, 1 turns sound off, and
                // any other nonzero value turns it on.
                if (mutedConfig != 0){
                    videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
                }
                fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
            }
        }
    }

    // Reads the SDK's internal ad info through reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The private field is looked up by a decoded name; a null ad or a missing field throws,
        // and the exception reaches the caller.
        Field adInfoField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        // If the field does not hold an AdInfo, the cast throws a ClassCastException.
        AdInfo adData = (AdInfo) adInfoField.get(fullScreenVideoAd);
        return adData;
    }
}
