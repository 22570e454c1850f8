/*
 * Loads and shows a full-screen interstitial from the com.qq.e ad SDK, but presents it to the ad
 * core as a reward video through getAdSourceType and isVideo. loadAd builds one listener that
 * turns SDK callbacks into adListener events and base-loader statistics. It then creates the
 * UnifiedInterstitialAD, applies the mute setting and starts the load. doShow, the bidding reports
 * and destroy all act on that same interstitialAd field and return quietly while it is null. After
 * a load, fetchAdJson reads the raw ad JSON out of the SDK object by reflection for
 * getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtRewardInterstitialAd extends GdtRewardVideoLoader {

    /**
     * Created anew on every loadAd that has an activity; it stays null until then, which is why
     * the show, bidding and destroy methods check it first.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Works only after loadAd has created interstitialAd, because fetchAdJson reads that field
        // directly; any failure along the reflection chain reaches the caller as the declared
        // Throwable.
        return fetchAdJson();
    }

    public GdtRewardInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams requestInfo,
                              String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, requestInfo,sceneAdId);
    }



    @Override
    protected void loadAd() {
        // The interstitial is built on an Activity, so without one the load is given up here: the
        // failure is logged, the next source is tried through loadNext, and a failure stat is
        // recorded.
        if (activity == null) {
            String errorMsg =  StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            // The toast appears only when the global toast switch in AdCoreConfig is on, and it
            // includes sceneAdId next to the error text.
            if(AdCoreConfig.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMsg,
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Tracks the failed request with an empty string, 0 and 3, the same arguments the
                // reward video loader passes on a load failure.
                sendTrackingRequest("", 0, 3);
                AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The failure stat joins the SDK error code and its message with a decoded string
                // in between.
                loadFailStat(adError.getErrorCode() +  StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onADReceive() {
                AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and extra info are stored before loadSucceed is set and onAdLoaded fires,
                // so anything the listener reads on load already sees this ad's ECPM.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestExtras(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after an ad has arrived. Its callbacks only
                // log, except onVideoComplete, which forwards onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                    }

                    @Override
                    public void onVideoStart() {
                        AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // adError may be null here; then only the fixed prefix is logged, without
                        // message or code.
                        AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ?
                                 StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() +  StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onADExposure() {
                AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, not onADOpened, is what adListener is told counts as shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }

            }

            @Override
            public void onADClicked() {
                AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                AppLogger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This listener has no reward callback, so closing the interstitial reports reward
                // finish first and then the close.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };

        // With an empty adm the ad is requested by positionId alone; otherwise the five-argument
        // constructor passes adm along, with null in the fourth slot.
        if (TextUtils.isEmpty(adm)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, adm);
        }
        // Must come after construction, because applyVideoOption returns early on a null
        // interstitialAd, and before loadFullScreenAD so the options are set before this load
        // starts.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
    }

    /**
     * Called from loadAd right after interstitialAd is created; with mutedConfig 0 nothing is set
     * at all.
     */
    private void applyVideoOption() {
        if (interstitialAd == null) {
            return;
        }
        // 0 keeps the SDK default; 1 mutes, any other value plays with sound
        if (mutedConfig != 0) {
            // Example: mutedConfig 1 gives auto true, so both autoplay and the detail page start
            // muted; mutedConfig 2 gives false for both.
            boolean auto = mutedConfig == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(auto)
                    .setDetailPageMuted(auto)
                    .build();
            interstitialAd.setVideoOption(option);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (interstitialAd == null) {
            return;
        }
        // The price goes to the SDK as an int scaled by 100 and truncated, so an ECPM of 12.345 is
        // sent as 1234.
        interstitialAd.sendWinNotification((int) (getEcpm() * 100));
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd == null) {
            return;
        }
        // Shows on the activity passed in here, which need not be the one used to load.
        interstitialAd.showFullScreenAD(activity);
    }

    @Override
    protected void reportBiddingLoss(String winnerSource, int winnerPrice) {
        if (interstitialAd == null) {
            return;
        }
        AppLogger.logDebug(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +  StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource +  StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
        // Forwards winnerPrice unchanged, with a fixed reason code of 1 and the winning source's
        // name.
        interstitialAd.sendLossNotification(winnerPrice, 1, winnerSource);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    public void destroy() {
        // The base loader is torn down first; the SDK object is destroyed only if a load ever
        // created it.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as REWARD_VIDEO, in line with isVideo returning true, so the ad core routes
        // this interstitial as a reward video.
        return AdSourceType.REWARD_VIDEO;
    }


    // Walks the SDK's internal objects by reflection to reach the raw ad JSON.
    protected JSONObject fetchAdJson() throws Throwable {
        // Each step reads one named private field: first on the class two levels above
        // interstitialAd's runtime class, then on each result's own class, and last on the
        // superclass of the fourth object. A missing field or a null link throws, and so does the
        // final cast if the value is not a JSONObject.
        Object tangramAdFetcher = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fetcherDelegate = ReflectUtil.getFieldValue(tangramAdFetcher, tangramAdFetcher.getClass(),
                 StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object protocolHolder = ReflectUtil.getFieldValue(fetcherDelegate, fetcherDelegate.getClass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nsdkProtocol = ReflectUtil.getFieldValue(protocolHolder, protocolHolder.getClass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object result = ReflectUtil.getFieldValue(nsdkProtocol, nsdkProtocol.getClass().getSuperclass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject)result;
    }
}
