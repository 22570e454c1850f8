/*
 * Loads one Kuaishou full-screen video ad once the SDK is ready, keeps the first ad returned, and
 * reports success or failure to the shared ad listener. When loading fails, it hands off to the
 * next source and records a failure stat. Showing the ad needs a prior successful load, because it
 * relies on the stored ad. During playback, the SDK's interaction callbacks are forwarded to the
 * same listener. The stored ad is also read by reflection to expose the SDK's internal ad info.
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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KuaishouBidAdLoader {

    /**
     * Stays null until a successful load callback assigns it; doShow checks for null, but
     * getAdvertisersInformation dereferences it directly.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String extraInfo) {
        super(context, adSource, positionConfigItem, listener, params, extraInfo);

    }

    /**
     * The result arrives asynchronously in the callbacks below, never as a return value; every
     * outcome ends either in adListener.onAdLoaded or in the pair loadNext and loadFailStat.
     */
    private void getBidRequestToken2() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // Moves on to the next source first, then records the failure with the
                        // error code and message joined by a decoded separator.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    }

                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first ad is used; a null list, an empty list or a null first
                        // element counts as a failed load.
                        if (null != list && list.size() > 0 && null != list.get(0)) {
                            fullScreenAd = list.get(0);
                            // The request id from the ad's media extra info is applied before
                            // listeners hear of the load.
                            applyRequestIdFromMap(fullScreenAd.getMediaExtraInfo());
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }

    @Override
    protected void loadAd() {
        KsFullScreenVideoAdapter ksFullScreenVideoAdapter = KsFullScreenVideoAdapter.this;
        // The request is deferred until the SDK reports it is ready, using the captured outer
        // instance.
        runWhenSdkReady(()-> {

            ksFullScreenVideoAdapter.getBidRequestToken2();
        });
    }


    @Override
    public boolean isSupportCalculateECPM() {
        // Marks this source as able to compute eCPM.
        return true;
    }


    @Override
    protected boolean isVideo() {
        // Tells the base loader that this source is a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad, an ad the SDK says is no longer enabled, or a null activity, nothing
        // is shown and no listener callback fires.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            if (activity != null) {
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // The interaction listener is attached before showing, so that callbacks fired
                // once playback starts are received.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every dismissal reports a reward finish and then a close, including
                            // dismissals that follow a skip.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        // Playback errors are only logged; the ad listener is not told about them.
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The shown event is tied to the start of video playback.
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });

                fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
            }
        }
    }

    // Reads the SDK's internal ad info from the loaded ad via reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // A null fullScreenAd throws NullPointerException, a missing field throws
        // NoSuchFieldException, and a field value of another type fails the AdInfo cast; all of
        // these propagate to the caller.
        Field f = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        return (AdInfo) f.get(fullScreenAd);
    }
}
