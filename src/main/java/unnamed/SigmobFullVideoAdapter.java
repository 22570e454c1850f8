/*
 * Adapts a Sigmob interstitial video ad to the ad-core lifecycle. loadAd builds a request for
 * positionId, creates a listener that forwards SDK events to adListener, attaches it, and starts
 * loading, using the bid token adm in bidding mode. doShow depends on loadAd having created the
 * ad, and shows it only once the SDK reports it ready. Load errors call loadNext and record a load
 * failure, while play errors and show exceptions record a show failure. destroy releases the SDK
 * ad and drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class SigmobFullVideoAdapter extends AbstractSigmobAdLoader {
    private WindInterstitialAd interstitialAd;
    /**
     * Kept in a field so doShow can attach the same listener again before showing; destroy sets it
     * to null.
     */
    private WindInterstitialAdListener interstitialListener;
    public SigmobFullVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams params, String sspId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sspId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        // The request carries positionId and the user id from makeRewardCallbackUserid, with null
        // as its third argument.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(),null);
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Each forwarding callback checks adListener, so events are logged but not
                // forwarded when no listener was given.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // The end of playback is reported as onVideoFinish, separately from the close
                    // event below.
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onInterstitialAdClosed(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // Closing always reports onRewardFinish before onAdClosed, so the caller sees
                    // the reward as finished even though this ad type does no reward check.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                // loadNext runs before the message is built, so moving on happens even if building
                // or recording the message fails.
                loadNext();
                String msg = StringDecoder.decode(new byte[]{},new byte[]{});
                // With a null error the message keeps its default value; otherwise it joins the
                // error code and the error's toString.
                if (windAdError != null) {
                     msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                loadFailStat(msg);
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                String msg = StringDecoder.decode(new byte[]{},new byte[]{});
                if (windAdError != null) {
                    msg =  windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                // A play error only records a show failure and, unlike a load error, does not call
                // loadNext.
                showFailStat(msg);
            }
        };
        // The listener is attached straight after construction, so no load event is missed.
        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // in bidding mode the ad is loaded with the bid token when one is present
        if (isBiddingMode() && !TextUtils.isEmpty(adm)) {
            interstitialAd.loadAd(adm);
        } else {
            interstitialAd.loadAd();
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // If loadAd never ran or the ad is not ready, doShow returns without showing and
            // without recording a failure.
            if (interstitialAd != null) {
                if(interstitialAd.isReady()) {
                    interstitialAd.setWindInterstitialAdListener(interstitialListener);
                    // Shown with an empty options map.
                    interstitialAd.show(new HashMap<String, String>());
                }
            }
        } catch (Exception e) {
            // Any exception thrown while showing becomes a show failure, whose message may be
            // null.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is destroyed.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialListener = null;
    }
}
