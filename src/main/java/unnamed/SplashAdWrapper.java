/*
 * Wraps a splash ad from the com.qq.e ads SDK in the ad-loader framework. loadAd builds a SplashAD
 * with a listener and only fetches it, and doShow later puts it into the banner container held in
 * params. The listener passes load, show, click, close and finish events to adListener. On failure
 * it reports either a show failure or a load failure followed by loadNext, depending on whether a
 * load had already succeeded. Bidding results, reading extra info and showing all go through
 * splashAd, which only loadAd assigns.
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
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdWrapper extends GdtRewardVideoLoader{

    private SplashAD splashAd;
    /**
     * Set true only in onADLoaded, and read by onNoAD to tell a failure after a successful fetch
     * from a failure during the fetch.
     */
    private boolean splashLoaded;
    /**
     * Keeps onVideoFinish to at most once per instance, because nothing in this class sets it back
     * to false.
     */
    private boolean videoFinished;

    public SplashAdWrapper(Context context, final AdSource mAdSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String adConfigId) {
        super(context, mAdSource, mPositionConfigItem, adListener, params, adConfigId);
    }

    @Override
    protected void reportBiddingLoss(String adnName, int maxPrice) {
        if(splashAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnName + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxPrice);
            // Passes the winning price, a fixed 1 and the winning network name to the SDK, and
            // only once loadAd has created splashAd.
            splashAd.sendLossNotification(maxPrice,1,adnName);
        }
    }

    @Override
    protected void reportBiddingWin() {
        if(splashAd != null) {
            // Scales the eCPM by 100 and truncates toward zero. For example, 12.345 becomes 1234.
            splashAd.sendWinNotification((int) (getEcpm() * 100));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        showSplashAd(activity);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getSplashExtraJson();
    }

    // Walks the SDK's internal objects by reflection down to the ad material's extra JSON
    protected JSONObject getSplashExtraJson() throws Throwable{
        // Five reflective reads in a row, each taking the previous result as its target. If
        // splashAd or any object along the chain is null, the following getClass call throws, and
        // the Throwable goes to the caller.
        Object tmpSplash = ReflectUtil.getFieldValue(splashAd,splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object tmpSplashAdView = ReflectUtil.getFieldValue(tmpSplash,tmpSplash.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object gdtMobMaterial = ReflectUtil.getFieldValue(tmpSplashAdView,tmpSplashAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        tmpSplash = ReflectUtil.getFieldValue(gdtMobMaterial,gdtMobMaterial.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject splashExtJson = (JSONObject) ReflectUtil.getFieldValue(tmpSplash,tmpSplash.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return splashExtJson;
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    protected void loadAd() {
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdWrapper.this.adListener != null) {
                    SplashAdWrapper.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // Without an AdError the failure is still reported, as code 500 with an empty
                // message.
                int errorCode = 500; String errorMsg = "";
                if(error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMsg();
                }
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadSucceed = false;
                // After onADLoaded the failure counts as a failed show, so the waterfall is not
                // advanced. Before it, the failure counts as a failed load, and loadNext hands off
                // to the next source.
                if(splashLoaded) {
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    sendTrackingRequest("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
            }

            @Override
            public void onADPresent() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                // Near the end of the countdown the splash counts as a finished video, reported once
                if(l <= 900 && adListener != null && !videoFinished) {
                    // A tick of 1000 is skipped and a tick of 900 fires. The flag is set only
                    // inside this branch, so if the listener is null at that tick, a later tick
                    // can still report.
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
            }

            @Override
            public void onADExposure() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded(long l) {
                // Price and extra info are stored before onAdLoaded, so the listener already sees
                // the eCPM when it is called.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                splashLoaded = true;
                applyRequestExtras(splashAd.getExtraInfo());
                if (adListener!= null) {
                    adListener.onAdLoaded();
                }
            }
        };
        // An empty or null adm selects the plain request. Otherwise adm goes to the SDK as the
        // extra constructor argument, and both paths pass the same 5000 value.
        if(TextUtils.isEmpty(adm)) {
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000, adm);
        }
        // Only fetches; the ad appears later, through showSplashAd calling showAd.
        splashAd.fetchAdOnly();
    }

    private void showSplashAd(Activity activity) {
        // Showing needs non-null params and container, a live activity that is not finishing, and
        // a container attached to a window. Failing any of these reports code -500 instead of
        // calling showAd.
        boolean result = params != null && params.getBannerContainer() != null
                && activity != null && !activity.isFinishing()
                && params.getBannerContainer().isAttachedToWindow();
        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        if(result) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

}
