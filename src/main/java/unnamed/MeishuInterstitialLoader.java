/*
 * Interstitial loader for one ad platform SDK. loadAfterInit checks for an Activity and then
 * starts the platform loader with a listener. That listener stores the ready ad, sets the eCPM
 * price, forwards clicks, closes and exposures, and on error moves to the next source. doShow
 * later shows the stored ad on the main thread after a half-second delay, or reports a show
 * failure if no ad was ready. The platform error callback writes the inherited errorCode and
 * errorMessage, which the error callback then reports.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class MeishuInterstitialLoader extends ActivityAdLoader {

    /**
     * Created in loadAfterInit and kept so that its eCPM can be read once the ad is ready and so
     * that destroy can release it.
     */
    private InterstitialAdLoader interstitialLoader;
    /**
     * Set only in handleAdReady, so it stays null until the platform reports a ready ad.
     */
    private InterstitialAd interstitialAd;

    public MeishuInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);

    }

    @Override
    public void doShow(Activity act) {
        // 1000 / 2 gives a 500 ms delay before showAd runs on the main thread.
        MainAndBackgroundHandlers.postOnMainDelayed(() -> showAd(act), 1000 / 2);
    }

    private void showAd(Activity act) {
        if (interstitialAd != null) {
            interstitialAd.showAd(act);
        } else {
            // Reached when show is requested before onAdReady has delivered an ad.
            notifyShowFailed(-1, "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAfterInit() {
        if (!checkActivity()) {
            return;
        }
        // onAdError reports whatever onAdPlatformError last stored, or the inherited defaults if
        // that callback never ran.
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {


            @Override
            public void onAdLoaded(Object o) {
                handleAdLoaded((InterstitialAd) o);
            }

            public void handleAdLoaded(InterstitialAd interstitialAd) {

            }

            public void handleAdReady(InterstitialAd interstitialAd) {
                MeishuInterstitialLoader.this.interstitialAd = interstitialAd;
                interstitialAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });

                // An empty eCPM string counts as 0, so no price is set. A value such as "250"
                // becomes 250.0 and is stored as 2.5 after the division by 100.
                Double ecpm = Double.valueOf(TextUtils.isEmpty(interstitialLoader.eCPM()) ? "0" : interstitialLoader.eCPM());
                if (ecpm > 0) {
                    setCurADSourceEcpmPrice(ecpm / 100D);
                }
                if (interstitialAd.getData() != null) {
                    // Any failure while reading the advertiser ids is swallowed, so onAdLoaded
                    // still reaches the listener.
                    try {
                        mStatisticsAdBean.setAderIds(interstitialAd.getData().getAderId());
                    } catch (Throwable ignored) {
                    }
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }


            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onAdError() {
                // Moves on to the next ad source before recording the failure.
                loadNext();
                loadFailStat(errorCode, String.format("", errorCode, errorMessage));
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdRenderFail(String message, int errorCode) {
                notifyShowFailed(errorCode, message);
            }

            @Override
            public void onAdReady(Object o) {
                handleAdReady((InterstitialAd) o);
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                errorCode = error.getCode();
                errorMessage = error.getMessage();
            }
        };
        interstitialLoader = new InterstitialAdLoader(activity, positionId, interstitialListener);
        interstitialLoader.loadAd();
    }


    @Override
    public void destroy() {
        // interstitialLoader is still null if loadAfterInit returned early, hence the check.
        super.destroy();
        if (interstitialLoader != null) {
            interstitialLoader.destroy();
        }
    }
}
