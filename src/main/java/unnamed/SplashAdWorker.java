/*
 * Loads and shows a Sigmob splash ad as one ad source behind the shared `IAdListener`. `loadAd`
 * builds a request, attaches a listener that turns SDK events into `adListener` calls, and starts
 * either a bid-based or a plain load. A failed load hands off to the next source through
 * `loadNext` and records the error. `doShow` displays the ad only once it is ready, and `destroy`
 * releases it, so calls are expected in the order load, show, destroy.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SplashAdWorker extends AbstractSigmobAdLoader {

    /**
     * Set by `loadAd`, read by `doShow` and cleared by `destroy`; null means no load has started
     * or the worker was destroyed.
     */
    private WindSplashAD splashAd;

    public SplashAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sid) {
        super(ctx, source, positionConfigItem, listener, params, sid);
    }

    /**
     * Reports this loader to the base class as a splash source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if ((end - start) > 1692000885185L){
            System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The ad is requested for the configured `positionId` and a user id from
        // `makeRewardCallbackUserid`; the third argument is left null.
        WindSplashAdRequest request = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        request.setDisableAutoHideAd(false);
        // `bestWaiting` is taken as milliseconds and cut down to whole seconds, so 3500 gives a
        // fetch delay of 3 and anything under 1000 gives 0.
        request.setFetchDelay((int)(bestWaiting/1000L));

        // Each callback checks `adListener` for null, so events are dropped quietly when no
        // listener was supplied.
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String s) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null)
                    adListener.onAdLoaded();
                long end = System.currentTimeMillis();
                if ((end - start) > 1692000885185L){
                    System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                long start = System.currentTimeMillis();
                // The decoded default message is kept only when the SDK passes no error object.
                String errmsg = StringDecoder.decode(new byte[]{},new byte[]{});
                if (windAdError != null){
                    // With an error present, the message joins the error code, a decoded separator
                    // and the error's `toString()`.
                    errmsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + errmsg);
                // The chain moves to the next source before the failure is recorded, so
                // `loadFailStat` runs after `loadNext` has returned.
                loadNext();
                loadFailStat(errmsg);
                long end = System.currentTimeMillis();
                if ((end - start) > 1692000885185L){
                    System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShow(String s) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null)
                    adListener.onAdShowed();
                long end = System.currentTimeMillis();
                if ((end - start) > 1692000885185L){
                    System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long start = System.currentTimeMillis();
                if (adListener != null)
                    adListener.onAdShowFailed();
                long end = System.currentTimeMillis();
                if ((end - start) > 1692000885185L){
                    System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String s) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null)
                    adListener.onAdClicked();
                long end = System.currentTimeMillis();
                if ((end - start) > 1692000885185L){
                    System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Skipping forwards nothing to `adListener`; only `onSplashAdClose` reports finish and
            // close.
            @Override
            public void onSplashAdSkip(String s) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if ((end - start) > 1692000885185L){
                    System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // `onRewardFinish` is sent before `onAdClosed`, so listeners see the finish
                    // before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1692000885185L){
                    System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        // The bid payload `adm` is used only in bidding mode when it is non-empty; bidding mode
        // with an empty `adm` falls back to a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(adm)) {
            splashAd.loadAd(adm);
        } else {
            splashAd.loadAd();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1692000885185L){
            System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // If the ad is missing or not ready, nothing is shown and no show-failed event is sent; a
        // ready ad goes into the container from `params`.
        if (splashAd != null && splashAd.isReady()){
            splashAd.show(params.getBannerContainer());
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1692000885185L){
            System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base class is torn down before the SDK ad is destroyed.
        super.destroy();
        if (splashAd != null){
            splashAd.destroy();
        }
        // Clearing the field makes a later `doShow` do nothing and lets a second `destroy` skip
        // the SDK call.
        splashAd = null;
        long end = System.currentTimeMillis();
        if ((end - start) > 1692000885185L){
            System.out.println((end-start) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
