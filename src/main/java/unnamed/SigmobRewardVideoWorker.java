/*
 * Loads and shows a Sigmob reward video for the ad pipeline built on AbstractSigmobAdLoader,
 * turning the SDK's callbacks into calls on the shared adListener. loadAd must run before doShow,
 * because it builds the listener, the request and the WindRewardVideoAd that doShow uses. Load
 * errors hand control to loadNext so another source can be tried, while play errors are reported
 * through showFailStat and onAdShowFailed. destroy releases the SDK object and clears the field,
 * which makes any later doShow do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoWorker extends AbstractSigmobAdLoader {

    /**
     * Created in loadAd and cleared in destroy; doShow checks it for null before use.
     */
    private WindRewardVideoAd rewardVideoAd;

    /**
     * Kept in a field so doShow can reattach the same listener instance just before showing.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;

    public SigmobRewardVideoWorker(Context ctx, final AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, requestId);
    }


    @Override
    protected AdSourceType getAdSourceType() {

        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAd() {



        // Each callback checks adListener for null, so a worker without a listener still loads and
        // logs.
        rewardVideoAdListener = new WindRewardVideoAdListener() {

            @Override
            public void onRewardAdLoadSuccess(String placementId) {

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Preload results are only logged; only onRewardAdLoadSuccess reports a load to
            // adListener.
            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // onRewardFinish is sent before onAdClosed on every close, whether or not a valid
            // reward arrived earlier.
            @Override
            public void onRewardAdClosed(String placementId) {
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

            }

            //奖励回调
            @Override
            public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
                // A null rewardInfo, or one whose isReward is false, counts as no reward, so
                // onStimulateSuccess is skipped but the result is still logged.
                boolean rewardValid = rewardInfo != null && rewardInfo.isReward();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardValid);
                if (adListener != null && rewardValid) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {
                // The default message is kept when error is null; otherwise it is built from the
                // error code, a separator and the error's string form.
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // loadNext moves the pipeline on before the failure is recorded; adListener itself
                // gets no call on this path.
                loadNext();
                loadFailStat(errMsg);
            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId) {
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // Unlike a load error, a play error does not try another source; it records the
                // failure and tells adListener.
                showFailStat(errMsg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
        };



        // The extra data string is parsed as JSON into a map and goes into the request together
        // with positionId and the reward user id.
        Map<String, Object> options = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>(){});
        WindRewardAdRequest wnRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), options);
        /**
         * 激励视频调用，实例化激励视频
         */
        rewardVideoAd = new WindRewardVideoAd(wnRequest);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // For example, in bidding mode with a non-empty adm the ad loads from that bid payload; if
        // adm is empty or bidding is off, a normal load for positionId runs.
        if (isBiddingMode() && !TextUtils.isEmpty(adm)) {
            //client bidding
            rewardVideoAd.loadAd(adm);
        } else {
            rewardVideoAd.loadAd();
        }

    }

    /**
     * Both bidding overrides only delegate to the base class.
     */
    @Override
    protected void biddingECPMWin(AdLoader nextLoader) {
        super.biddingECPMWin(nextLoader);
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextLoader) {
        super.biddingECPMLoss(nextLoader);
    }

    /**
     * 是否为视频
     */
    @Override
    protected boolean isVideo() {
        // Always true, so this loader's ads are treated as video.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {

        try {
            // If the ad is missing or not ready, doShow returns without showing anything or
            // reporting a failure.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                //展示前重新设置监听
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                // An empty options map is passed, so no extra show parameters are sent.
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }

        } catch (Exception e) {
            // Only exceptions thrown by the SDK calls are counted as show failures here.
            showFailStat(e.getMessage());
        }

    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad; nulling the field makes doShow skip
        // after destroy.
        super.destroy();
        if(rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }
}
