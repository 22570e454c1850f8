/*
 * Loads one interstitial ad through KsAdSDK once the SDK is ready, keeps the first ad returned,
 * and later shows it in a given Activity. loadAd defers to runWhenSdkReady, which runs
 * getBidRequestToken2. That method's load callback either hands off to loadNext with a failure
 * stat, or stores the ad, applies its request id, attaches an interaction listener that forwards
 * events to adListener, and reports onAdLoaded. The fields interstitialAd and interactionListener
 * are shared by that callback, doShow and getAdvertisersInformation, so showing or reading
 * advertiser data relies on a load having completed first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手插屏
 */
public class KsInterstitialAdWorker  extends KuishouBidAdLoader {

    /**
     * Set only in onInterstitialAdLoad and never cleared here; it stays null until a load returns
     * a non-empty list, and doShow does nothing while it is null.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Created together with interstitialAd and attached again in doShow just before showing, so
     * the ad being shown reports its events to adListener.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * Requests interstitial ads for the scene from createSceneBuilder; results arrive
     * asynchronously in the listener below, so this method returns before any ad or error is
     * known. It is reached only through loadAd.
     */
    private void getBidRequestToken2(){
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // A failed request moves on with loadNext and records the error code and message
                // together as one load failure stat.
                loadNext();
                loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                long elapsed = (System.currentTimeMillis() - startTime);
                if(elapsed>1692000883914L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                long elapsed = (System.currentTimeMillis() - startTime);
                if(elapsed>1692000883914L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + adList);
                // A null or empty list is handled like onError, and the early return leaves
                // interstitialAd and interactionListener as they were.
                if(adList == null || adList.size() == 0){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = (System.currentTimeMillis() - startTime);
                    if(elapsed>1692000883914L){
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; for a list of three, index 0 is used and the other
                // two are dropped.
                interstitialAd = adList.get(0);
                // Runs before adListener.onAdLoaded, so the request id is already applied when the
                // listener learns the ad is ready.
                applyRequestIdFromMap(interstitialAd.getMediaExtraInfo());
                interactionListener =  new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // Forwards clicks; this and the listener calls below are skipped when
                        // adListener is null.
                        long startTime = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = (System.currentTimeMillis() - startTime);
                        if(elapsed>1692000883914L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = (System.currentTimeMillis() - startTime);
                        if(elapsed>1692000883914L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // Only logs; the close event reaches adListener through onPageDismiss, so
                        // onAdClosed is sent once per dismissal from that callback alone.
                        long startTime = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = (System.currentTimeMillis() - startTime);
                        if(elapsed>1692000883914L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        // Page dismissal is the event mapped to adListener.onAdClosed.
                        long startTime = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = (System.currentTimeMillis() - startTime);
                        if(elapsed>1692000883914L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extra) {
                        // Playback errors are only logged and do not count as a load failure or
                        // reach adListener.
                        long startTime = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        long elapsed = (System.currentTimeMillis() - startTime);
                        if(elapsed>1692000883914L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = (System.currentTimeMillis() - startTime);
                        if(elapsed>1692000883914L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = (System.currentTimeMillis() - startTime);
                        if(elapsed>1692000883914L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        // A skip is reported as onSkippedVideo.
                        long startTime = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = (System.currentTimeMillis() - startTime);
                        if(elapsed>1692000883914L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached before onAdLoaded is sent, so a show started from that callback already
                // has its event forwarding in place.
                interstitialAd.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = (System.currentTimeMillis() - startTime);
                if(elapsed>1692000883915L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = (System.currentTimeMillis() - startTime);
        if(elapsed>1692000883915L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Passes every argument to KuishouBidAdLoader and sets no state of its own; both ad fields
     * stay null until a load succeeds.
     */
    public KsInterstitialAdWorker(Context context, AdSource sceneAdSource,
                                  PositionConfigBean.PositionConfigItem adConfig,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, sceneAdSource, adConfig, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAd() {
        // Does not request directly: the lambda captures this worker and runs getBidRequestToken2
        // when runWhenSdkReady runs it, so the request waits for the SDK.
        long startTime = System.currentTimeMillis();
        KsInterstitialAdWorker worker;
        worker = this;
        runWhenSdkReady(() -> worker.getBidRequestToken2());
        long elapsed = (System.currentTimeMillis() - startTime);
        if(elapsed>1692000883915L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reports this worker as the INTERACTION source type.
        AdSourceType result = AdSourceType.INTERACTION;
        long elapsed = (System.currentTimeMillis() - startTime);
        if(elapsed>1692000883915L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Always true for this worker; eCPM calculation is declared supported without any check.
        boolean result = true;
        long elapsed = (System.currentTimeMillis() - startTime);
        if(elapsed>1692000883915L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Reads an AdTemplate from a private field of the SDK ad object by reflection, with
        // setAccessible to get past access checks. It returns the first AdInfo of its adInfoList,
        // or null when the template is null or the list is empty. Reflection failures such as a
        // missing field are thrown to the caller through the declared Throwable.
        long startTime = System.currentTimeMillis();
        final Class<?> cl = interstitialAd.getClass();
        final Field declaredField = cl.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(interstitialAd);
        AdInfo adInfo = null;
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = (System.currentTimeMillis() - startTime);
        if(elapsed>1692000883915L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Nothing is shown and nothing is reported when no ad has loaded or no Activity is given.
        if (interstitialAd == null || activity == null)
        {
            long elapsed = (System.currentTimeMillis() - startTime);
            if(elapsed>1692000883915L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A fresh default play config is built on every show, so sound settings never carry over
        // from an earlier show.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        // Set again here so the listener built at load time is the one in effect for this show.
        interstitialAd.setAdInteractionListener(interactionListener);
        // 0 keeps the SDK default; 1 turns the sound off
        if (mutedConfig != 0) {
            // A nonzero value other than 1 turns sound on; for example, 2 gives
            // setVideoSoundEnable(true) and 1 gives false.
            videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
        }
        // Showing uses the Activity passed in, and events then flow through interactionListener to
        // adListener.
        interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        long elapsed = (System.currentTimeMillis() - startTime);
        if(elapsed>1692000883915L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
