/*
 * Connects the Baidu reward-video SDK to the ad core loader lifecycle. loadAfterInit creates the
 * SDK ad with a listener that passes its show, click, close, skip, completion and reward events to
 * adListener, configures the ad, then starts the load. Load or video-download failures record a
 * statistic and hand control to the next loader through loadNext. For bidding sources the price is
 * taken when the ad loads, success is reported to the SDK when the ad is shown, and a lost auction
 * is reported through biddingECPMLoss. The field rewardVideoAd is shared by every step, so doShow
 * and createAdObject depend on loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdWorker extends AbstractBaiduAdLoader {

    /**
     * Created in loadAfterInit and null until then; the show callback, the bidding-loss report,
     * doShow and createAdObject all read it.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long tt = System.currentTimeMillis();
        boolean b = super.isSupportCalculateECPM();
        tt = System.currentTimeMillis() - tt;
        if (tt > 1692000884930L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Hands every argument to the superclass; this class keeps no state of its own from
     * construction.
     */
    public RewardVideoAdWorker(Context ctx, AdSource adRequestInfo, PositionConfigBean.PositionConfigItem adPos, IAdListener adListener, AdWorkerParams adWorkParams, String shortPlacement) {
        super(ctx, adRequestInfo, adPos, adListener, adWorkParams, shortPlacement);
    }


    @Override
    protected void loadAfterInit() {
        long tt = System.currentTimeMillis();
        // Every callback below checks adListener for null before forwarding, so an absent listener
        // silently drops the events while failures still reach loadFailStat and loadNext.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long tt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Reports a bidding win to the SDK at display time, using the ad's own ECPM level
                // as the winning price, rather than at load time.
                if (rewardVideoAd != null) {
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onAdClick() {
                long tt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long tt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long tt = System.currentTimeMillis();
                // The failure is recorded before loadNext is called, so the statistic belongs to
                // this source and not to the loader that runs next.
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long tt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A video download failure is handled exactly like a load failure: it is recorded with
            // a fixed message and the chain moves on to the next loader.
            @Override
            public void onVideoDownloadFailed() {
                long tt = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long tt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long tt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only bidding sources store a price, converting the SDK's ECPM level through
                // parseEcpm; other sources keep whatever price they already had.
                if (isSourceBidding()) {
                    setCurADSourceEcpmPrice(parseEcpm(rewardVideoAd.getECPMLevel()));
                }
                // The price is set before onAdLoaded fires, so a listener that compares prices on
                // load already sees this source's value.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long tt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long tt = System.currentTimeMillis();
                // With a listener present, onRewardFinish is always sent first. A passed check
                // then also sends onStimulateSuccess, while a failed check sends onStimulateFail
                // with code -500, but only when the listener implements IExtendedAdListener; plain
                // listeners get no failure signal.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (b) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else if (adListener instanceof IExtendedAdListener) {
                        ((IExtendedAdListener) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                tt = System.currentTimeMillis() - tt;
                if (tt > 1692000884930L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        AdCoreConfig config;
        // The config is fetched once from the AdCoreConfig singleton and used here only for the
        // Baidu app id.
        rewardVideoAd.setAppSid((config = AdCoreConfig.getInstance()).getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data are attached so that they travel with the SDK's reward
        // callback for this request.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // All settings, request parameters included, are applied before load, because load is the
        // call that starts the request with them.
        final RequestParameters requestParameters = buildRequestParameters().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        rewardVideoAd.load();
        tt = System.currentTimeMillis() - tt;
        if (tt > 1692000884930L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long tt = System.currentTimeMillis();
        // The superclass bookkeeping runs first. The SDK is told only when the ad object exists,
        // so a loss reported before loadAfterInit does not fail.
        super.biddingECPMLoss(winner);
        if (rewardVideoAd != null) {
            final String state = getEcpmState();
            // The statistics map is built from the winning loader and sent to the SDK together
            // with the ECPM state string.
            HashMap<String, Object> map = buildStatisticsMap(winner);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + state + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(state, map);
        }
        tt = System.currentTimeMillis() - tt;
        if (tt > 1692000884930L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected Object createAdObject() throws Throwable {
        long tt = System.currentTimeMillis();
        Object o = rewardVideoAd;
        ReflectUtils reflectUtils = ReflectUtils.reflect(o);
        reflectUtils = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //反射到广告对象
        Object rewardVideo = reflectUtils.get();
        ReflectUtils reflect = ReflectUtils.reflect(rewardVideo);
        reflect = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adObject = reflect.get();
        tt = System.currentTimeMillis() - tt;
        if (tt > 1692000884930L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long tt = System.currentTimeMillis();
        // Always the reward-video type, whatever the position configuration says.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        tt = System.currentTimeMillis() - tt;
        if (tt > 1692000884930L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected boolean isVideo() {
        long tt = System.currentTimeMillis();
        tt = System.currentTimeMillis() - tt;
        if (tt > 1692000884930L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, since this worker only serves video ads.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long tt = System.currentTimeMillis();
        // Shows the ad that loadAfterInit created; the activity argument is not used. Calling this
        // before loadAfterInit throws a NullPointerException because rewardVideoAd is still null.
        rewardVideoAd.show();
        tt = System.currentTimeMillis() - tt;
        if (tt > 1692000884930L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
