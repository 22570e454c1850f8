/*
 * Wraps a KsAdSDK rewarded video for the bid ad loader: loadAd waits for the SDK to be ready, then
 * requests one rewarded video and keeps the first ad returned in rewardVideoAd. doShow must run
 * after a successful load. It attaches an interaction listener that forwards play, click, reward
 * and close events to adListener, starts AdActionControl monitoring under monitorKey, and plays
 * the ad. A load error or an empty result calls loadNext and records a load failure. A play error
 * stops the monitor and reports a show failure through notifyShowFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdapter extends KuishouBidAdLoader {
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key under which AdActionControl monitoring starts in doShow and stops on play start or play
     * error. It appends the position type and this instance's hash code, so adapters for the same
     * position type normally get different keys.
     */
    private String monitorKey;
    /**
     * Single-entry list handed to AdActionControl.startMonitor together with monitorKey; it is
     * filled once in the constructor and not changed afterwards.
     */
    private ArrayList<String> monitorIds ;
    public KsRewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, tag);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{})+positionConfigItem.getAdPositionType()+this.hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The result arrives asynchronously on the listener below, so rewardVideoAd stays unset until
     * onRewardVideoAdLoad delivers a usable list.
     */
    private void getBidRequestToken2() {

        KsAdSDK.getLoadManager().loadRewardVideoAd( createSceneBuilder().build(),new KsLoadManager.RewardVideoAdListener(){
            @Override
            public void onError(int i, String s) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+ s);
                // Hands off to loadNext first, then records the failure with the SDK code and
                // message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{})+s);
            }

            // Left empty: only onRewardVideoAdLoad stores the ad.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first element
                // takes the same loadNext and failure-stat path as onError.
                if (list!=null&&list.size()>0&&list.get(0)!=null){
                    rewardVideoAd = list.get(0);
                    // The request id is applied from the ad's media extra info before onAdLoaded
                    // fires.
                    applyRequestIdFromMap(rewardVideoAd.getMediaExtraInfo());
                    if(adListener!=null){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void loadAd (){

        // The request is deferred until runWhenSdkReady invokes this callback.
        runWhenSdkReady(() -> getBidRequestToken2());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo(){
        return true;
    }

    @Override
    protected void doShow(Activity activity) {

        // Nothing is shown and no callback fires in three cases: the ad was never loaded,
        // isAdEnable returns false, or activity is null.
        if (rewardVideoAd!= null && rewardVideoAd.isAdEnable()) {
            if(activity ==null){
                return;
            }
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener!=null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener!=null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // On each dismiss, onRewardFinish is sent before onAdClosed.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {

                    // Stops the monitor started just before showRewardVideoAd, so it does not stay
                    // active after a failed play.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+i1);
                    showFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+i1);
                    notifyShowFailed(i,StringDecoder.decode(new byte[]{}, new byte[]{})+i1);
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener!=null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener!=null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // stopMonitor's result becomes the show-with-view flag. The result of saving
                    // the placement request id becomes the same-resource flag. Both are set before
                    // onAdShowed.
                    boolean isMonitor = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(isMonitor);
                    boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSame);
                    if(adListener!=null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener!=null) {
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }

                @Override
                public void onExtraRewardVerify(int i) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    // onAdExtraReward fires only when the value is 1 and the listener implements
                    // IExtendedAdListener. Any other value is logged as a warning instead.
                    if (i == 1) {
                        if (adListener != null  && adListener  instanceof IExtendedAdListener) {
                            ((IExtendedAdListener) adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    }else{
                        AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // With a mutedConfig of 0, the SDK's sound default is kept. A value of 1 disables
            // sound, and any other non-zero value enables it.
            if (mutedConfig != 0) {
                ksVideoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }
            // Monitoring starts right before playback, so onVideoPlayStart or onVideoPlayError can
            // stop it.
            AdActionControl.getInstance().startMonitor(monitorKey,monitorIds);
            rewardVideoAd.showRewardVideoAd(activity, ksVideoPlayConfig);

        }
    }
    /**
     * Extended listeners receive the code and message wrapped in an ErrorInfo. Plain listeners get
     * the no-argument onAdShowFailed, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int code, String msg) {
        if(adListener!=null) {
            if(adListener instanceof IExtendedAdListener){
                ((IExtendedAdListener)adListener).onAdShowFailed(new ErrorInfo(code,msg));
            }else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // reads the SDK's internal ad info field by reflection
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Depends on rewardVideoAd having been set by an earlier load. setAccessible allows the
        // non-public field to be read. A missing field or a value that is not an AdInfo is thrown
        // to the caller through the throws Throwable clause.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);
        return adInfo;
    }
}
