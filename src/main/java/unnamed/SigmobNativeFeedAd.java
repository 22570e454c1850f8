/*
 * Loads one feed ad through WindNativeUnifiedAd and hands it to the base loader as a
 * SigmobNativeAdData. loadAd builds a request from positionId and makeRewardCallbackUserid,
 * registers a listener, then loads either from the bidding payload adm or with a normal request.
 * Success keeps the first returned ad in feedAdData and nativeAdData and notifies adListener; an
 * error or an empty result calls loadNext and records the failure. doShow must follow a successful
 * load, and the lifecycle overrides pause, resume and destroy the held ad data and loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobNativeFeedAd extends AbstractSigmobAdLoader{
    /**
     * Kept so destroy can release the loader created in loadAd.
     */
    private WindNativeUnifiedAd unifiedAd;
    /**
     * The first ad from the last successful load; while it is null the lifecycle overrides skip
     * their ad-data calls.
     */
    private WindNativeAdData feedAdData;
    public SigmobNativeFeedAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, sourceConfig, positionConfigItem, listener, adWorkerParams, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        // Prints the elapsed time only past a threshold that is never reached in practice
        if (l > 1692000885187L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);

        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError error, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                loadNext();
                // The failure text is the error code and message joined by a space, so code 500
                // with message timeout gives "500 timeout"; with a null error the callback's
                // string s is used instead.
                loadFailStat(error != null ? error.getErrorCode() + " " + error.getMessage() : s);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692000885187L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> adInfoList, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only the first ad is used and any others in the list are ignored; a null or
                // empty list is handled like a load error.
                if (adInfoList != null && adInfoList.size() > 0) {
                    feedAdData = adInfoList.get(0);
                    // Stored in the base field so doShow can cast it back; if adListener is null
                    // the load completes without any notification.
                    nativeAdData = new SigmobNativeAdData(feedAdData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692000885187L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // In bidding mode with a non-empty adm the ad loads from that payload; otherwise,
        // including bidding mode with an empty adm, a normal request is made.
        if (isBiddingMode() && !TextUtils.isEmpty(adm)) {
            unifiedAd.loadAd(adm);
        } else {
            unifiedAd.loadAd();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885187L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Casts nativeAdData, so it must be called after onAdLoad stored a SigmobNativeAdData, because
     * the cast on a null field throws. render builds the media view and the image or video state
     * that getAdView and onBindViews read, and only then does renderNativeView run.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        ((SigmobNativeAdData) nativeAdData).render(activity);
        renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885187L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the given render unchanged.
     */
    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885187L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return render;
    }

    /**
     * The super call runs first, then any loaded ad's video resumes; onStop pauses it in the same
     * order.
     */
    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        if (feedAdData != null) {
            feedAdData.resumeVideo();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885187L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onStop() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onStop();
        if (feedAdData != null) {
            feedAdData.pauseVideo();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885187L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the ad data before the loader that produced it; each step is skipped when its field
     * is null, so destroy also works if loading never succeeded.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (feedAdData != null) {
            feedAdData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885187L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
