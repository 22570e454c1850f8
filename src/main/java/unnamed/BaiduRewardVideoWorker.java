/*
 * Runs one Baidu rewarded-video ad through the loading cycle of AbstractBaiduAdLoader.
 * loadAfterInit creates a RewardVideoAd with an anonymous listener, configures it and starts the
 * load. The listener turns SDK events into IAdListener callbacks, or into loadFailStat followed by
 * loadNext so the next source can be tried. The rewardVideoAd field is shared state: it is
 * assigned in loadAfterInit and later read by doShow, createAdObject and biddingECPMLoss, and
 * doShow dereferences it without a check, so it must not run before loading has started. For
 * bidding sources the price is recorded once the video has downloaded, and the win or loss is
 * reported back to Baidu.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoWorker extends AbstractBaiduAdLoader {
    /**
     * SDK ad object for this worker, null until loadAfterInit runs; every later step reads it.
     */
    private RewardVideoAd rewardVideoAd;
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        // Adds nothing to the answer; the base class alone decides whether eCPM can be calculated.
        boolean result = super.isSupportCalculateECPM();

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1692000884922L) {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * All arguments go unchanged to the base class, which keeps context, positionId, adListener
     * and the other state used below.
     */
    public BaiduRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adId) {
        super(context, adSource, positionConfigItem, adListener, params, adId);
    }


    /**
     * Builds the SDK ad for positionId and wires its listener to this worker. It sets the app SID,
     * user id, extra data and request parameters before calling load(), because the SDK reads them
     * when the request is made.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        //创建激励广告实例，传入广告位ID
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            // On display, the host listener is told first, then Baidu is told this ad won the
            // bidding.
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdShowed();
                }

                // The win is reported with the ad's own eCPM level as the winning price, so Baidu
                // sees its own bid as the clearing price.
                if(rewardVideoAd != null) {
                    //百度上报主竞胜
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Clicks are only logged and forwarded; the worker keeps no click state.
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdClicked();
                }

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // playScale, the share of the video watched, is ignored; a close is forwarded the same
            // way however far playback got.
            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdClosed();
                }

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The failure is recorded through loadFailStat before loadNext passes control on, so
            // the statistic belongs to this source and not to the next one.
            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);

                loadFailStat(reason);
                loadNext();

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This callback, not onAdLoaded, marks the ad as ready, because only a downloaded
            // video can be shown at once.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // For bidding sources the price is stored before adListener.onAdLoaded fires, so
                // any code reacting to the load already sees this source's eCPM.
                if(isSourceBidding()) {
                    double ecpm  = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                if(adListener!=null){
                    adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is treated like a failed load: it is recorded and the next
            // source is tried.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Playing to the end is reported as onVideoFinish; it is separate from onAdClosed,
            // which comes later when the user closes the ad.
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onVideoFinish();
                }

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The ad data alone does not count as loaded here; readiness is signalled from
            // onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip is forwarded as onSkippedVideo; playScale is not passed on.
            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onSkippedVideo();
                }

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The verification flag is not passed to adListener.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long startTime = System.currentTimeMillis();


                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1692000884922L) {
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        //开发者设置：是否应用内直接下载
       rewardVideoAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
       // The app SID comes from the AdCoreConfig singleton, so every Baidu worker in the process
       // uses the same one.
       rewardVideoAd.setDownloadAppConfirmPolicy(3);

       //奖励回调的用户ID，通过setUserId上报给百度
       rewardVideoAd.setUserId(makeRewardCallbackUserid());
        //奖励回调的额外数据，通过setExtraInfo上报给百度
       rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // The builder comes from the base class, so the common request settings stay the same
        // across Baidu ad types.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        //加载广告
        rewardVideoAd.load();

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1692000884922L) {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks two private fields by reflection, from rewardVideoAd to an inner loader and then to
     * that loader's own field, and returns the innermost object. ReflectUtils throws if a field is
     * missing, and that exception leaves through the Throwable clause to the caller. The method is
     * only valid once loadAfterInit has assigned rewardVideoAd.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        Object rewardVideoAdLoader = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adLoader = ReflectUtils.reflect(rewardVideoAdLoader).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1692000884922L) {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }


    /**
     * Runs the base class's loss handling first, then reports the loss to Baidu if an ad object
     * exists.
     */
    @Override
    protected void biddingECPMLoss(AdLoader possibleLoser) {
        long startTime = System.currentTimeMillis();

        super.biddingECPMLoss(possibleLoser);

        //竞败上报
        if(rewardVideoAd != null) {
            // The reason reported is the state that getEcpmState returns, and the map describes
            // possibleLoser as built by buildStatisticsMap; both go to biddingFail together.
            String reason = getEcpmState();
            HashMap map = buildStatisticsMap(possibleLoser);
            //百度上报主竞败
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(reason, map);
        }

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1692000884922L) {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed as REWARD_VIDEO; the base class uses this to classify the source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        AdSourceType result = AdSourceType.REWARD_VIDEO;

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1692000884922L) {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * The activity argument is unused; the SDK object shows itself using the context it was
     * created with.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        rewardVideoAd.show();

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1692000884922L) {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
