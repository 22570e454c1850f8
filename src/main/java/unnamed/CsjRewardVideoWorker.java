package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Rewarded-video loader for the TTAdSdk ad network, built on BiddingAdLoader. loadAd requests an
 * ad and keeps it in rewardVideoAd. doShow later plays that ad in an Activity. The SDK's playback
 * callbacks are passed on to adListener and recorded in mStatisticsAdBean.
 */
public class CsjRewardVideoWorker extends BiddingAdLoader{
    /**
     * Stays null until onRewardVideoAdLoad runs. Each later load replaces it. doShow does nothing
     * while it is null, and fetchRawAdJson needs it to be set or it throws a NullPointerException.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Built fresh on each successful load and attached right away. doShow attaches it again just
     * before playback, so the ad in rewardVideoAd always reports to this listener.
     */
    private TTRewardVideoAd.RewardAdInteractionListener  interactionListener;

    /**
     * Passes the raw ad JSON straight through from fetchRawAdJson. Any lookup, access or cast
     * failure there reaches the caller as a Throwable, not as a null result.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject fetchRawAdJson = fetchRawAdJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchRawAdJson;
    }


    /**
     * monitorKey joins a decoded prefix, the position type and this object's hashCode, so two
     * workers for the same position type normally get different keys. monitorIds is a one-element
     * list that doShow hands to startMonitor under that key.
     */
    public CsjRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionInfo, IAdListener listener, AdWorkerParams params, String reqId) {
        super(context, adSource, positionInfo, listener, params,reqId);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionInfo.getAdPositionType() + this.hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Asks the SDK's ad manager for a bidding token. It uses the same slot that buildAdSlot
     * produces for loadAd, so the token and the later request describe the same placement.
     */
    @Override
    protected String getBidId() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * The same key starts monitoring in doShow and stops it in onAdShow or onVideoError.
     */
    private String monitorKey;
    private ArrayList<String> monitorIds;

    /**
     * Returns as soon as the request is queued. Every result, success or error, arrives later
     * through the anonymous RewardVideoAdListener.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Hands over to the next source first, then records the failure stat as the error
                // code and message joined by a decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000886012L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Neither cached callback does anything. The ad counts as ready as soon as
            // onRewardVideoAdLoad fires, not when its video is cached.
            @Override
            public void onRewardVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000886012L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000886012L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before any later step reads it. Its media extra info is then
                // passed to applyRequestIds.
                rewardVideoAd = ad;
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                // Download events are routed through an AdDownloadListener bound to this worker.
                rewardVideoAd.setDownloadListener(new AdDownloadListener(CsjRewardVideoWorker.this));

                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // stopMonitor's result becomes isShowWithView. saveResuourceId's result
                        // for the stat bean's request id becomes isSameResource. Both are set
                        // before adListener hears onAdShowed.
                        boolean b = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(b);
                        boolean sameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(sameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null the tips controller gets an empty string, not null.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692000886011L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The click-sameness flag is only recorded when a listener exists, so with
                        // no listener the click leaves no trace beyond the log.
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692000886011L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Order on close: onRewardFinish first, then the click-sameness flag
                            // is refreshed, then onAdClosed.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692000886011L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Playback finished, so the tips shown in onAdShow are hidden.
                        VideoTipsController.getInstance(application).hideTips();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692000886011L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onVideoError() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Monitoring stops here as well, because onAdShow, which would normally
                        // stop it, may never come.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        AppLogger.logInfo(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        VideoTipsController.getInstance(application).hideTips();
                        // True only when an ad exists and the current time is past its expiration
                        // timestamp. When true, a decoded suffix is added to the show-fail stat.
                        // With a null ad it is false and the suffix is an empty string.
                        boolean expirationTimestamp = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (expirationTimestamp ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // The fixed code -500 reaches only extended listeners, through
                        // notifyShowFailed.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692000886011L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            if (isRewardValid) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IExtendedAdListener) {
                                ((IExtendedAdListener)adListener).onStimulateFail(new ErrorInfo());
                            }
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692000886011L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692000886011L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692000886011L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // The listener is attached before onAdLoaded fires, so a caller that shows the ad
                // straight from onAdLoaded already has callbacks wired.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);

                // Load success is reported only through this callback. With no listener, the ad is
                // still stored and can be shown.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000886012L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An extended listener gets an ErrorInfo carrying the code and message. A plain listener gets
     * the no-argument onAdShowFailed. A null listener gets nothing.
     */
    private void notifyShowFailed(int errorCode, String errorMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, because this worker only serves video ads.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing when no ad has loaded or activity is null, and reports no failure in that case.
     * Monitoring starts before showRewardVideoAd, so the stopMonitor call in onAdShow or
     * onVideoError has an active entry for monitorKey.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    protected JSONObject fetchRawAdJson() throws Throwable {
        // Reads the loaded ad's raw JSON through reflection on the SDK's internal object
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField only looks at fields declared on the ad's own runtime class, not its
        // superclasses. A missing field throws NoSuchFieldException.
        Field adField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed when that field is not accessible from here. Without it, get throws
        // IllegalAccessException.
        adField.setAccessible(true);
        Object adObject = adField.get(rewardVideoAd);

        // Looks up a no-argument method declared directly on the inner object's class. The cast
        // below throws ClassCastException if it returns anything other than a JSONObject. A null
        // return passes through as null.
        Method getMethod = adObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) getMethod.invoke(adObject);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
