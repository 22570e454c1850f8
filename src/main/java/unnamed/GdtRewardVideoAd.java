/*
 * Loads and shows a reward video through the com.qq.e RewardVideoAD and turns its callbacks into
 * adListener events and base-class statistics. The constructor builds a per-instance monitor key
 * and a list of four keys. doShow starts AdActionControl monitoring under that key just before
 * showAD, and onADShow, or an onError after loading, stops it. adLoaded tells errors during
 * loading, which move on to the next source, apart from errors after loading, which count as show
 * failures. showStarted together with the SDK's hasShown keeps the same ad from being shown twice.
 * The bidding notifications and getAdvertisersInformation all use the rewardVideoAD created in
 * loadAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoAd extends GdtRewardVideoLoader {


    private RewardVideoAD rewardVideoAD;
    /**
     * Set by the first onADLoad. Later onADLoad calls are ignored, and onError reads it to tell a
     * load failure from a show failure.
     */
    private boolean adLoaded = false;
    /**
     * Set by doShow before showAD, so a second doShow is refused and isShow reports true even
     * before the SDK's hasShown does.
     */
    private boolean showStarted = false;
    /**
     * Ends in the position type and this object's hashCode, so two loaders of the same position
     * type do not share one monitor.
     */
    private String monitorKey;
    private ArrayList<String> monitorKeys;


    public GdtRewardVideoAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                              AdWorkerParams requestInfo, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, requestInfo, sceneAdId);
        // Example: a position type of 4 and a hashCode of 123 give the decoded prefix followed by
        // 4123.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{})+positionConfigItem.getAdPositionType()+hashCode();
        monitorKeys = new ArrayList<>();
        // Four fixed keys, each from a decoded string, handed to startMonitor in doShow.
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    protected void reportBiddingLoss(String lossWinner, int lossPrice) {
        // Does nothing unless loadAd has created rewardVideoAD. Otherwise it logs the loss and
        // forwards the winner's price, reason 1 and the winner's source to the SDK.
        long startTime = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+lossWinner+StringDecoder.decode(new byte[]{}, new byte[]{})+lossPrice);
            rewardVideoAD.sendLossNotification(lossPrice,1,lossWinner);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        RewardVideoADListener listener = new RewardVideoADListener() {


            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoAd.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // A repeated onADLoad returns here, so price, loadSucceed and onAdLoaded are
                // handled only for the first one.
                if (adLoaded){
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692000886046L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                adLoaded = true;

                ///加载成功之后拿到ecpm价格
                applyEcpmPrice(rewardVideoAD.getECPM(),rewardVideoAD.getECPMLevel());
                // Extra info is stored with the price before loadSucceed is set and the listener
                // hears onAdLoaded.
                applyRequestExtras(rewardVideoAD.getExtraInfo());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886046L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }




            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoAd.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886046L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoAd.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // Ends the monitoring started in doShow; its result is recorded as whether the
                // show happened with a view.
                boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isShowWithView);
                // Saves the placement request id under a decoded key; the returned flag marks
                // whether this show reused the same resource.
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);//是否同资源

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886046L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoAd.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886046L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoAd.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                // One entry of the reward map is read under a decoded key, only to be logged;
                // onStimulateSuccess is sent whatever that value is.
                Object value = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoAd.this.toString()+value);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886046L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                //记录是否是真实点击
                if (adListener != null) {
                    // The click-same flag is recorded only when a listener is present, and before
                    // onAdClicked is forwarded.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886046L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoAd.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886046L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoAd.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close, reward finish is reported first, then the click-same flag is
                    // refreshed, then onAdClosed; none of this runs without a listener.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());//点击监听
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886046L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError error) {
                long startTime = System.currentTimeMillis();
                int errorCode = 500;
                String errorMsg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMsg();
                }
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoAd.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+(error != null ? error.getErrorMsg() : ""));
                // A null error is only logged. After a successful load the error is a show
                // failure: monitoring stops and show failure is reported. Before a load it is a
                // load failure: it is tracked with code 3, the failure stat is recorded and
                // loadNext tries the next source.
                if (error != null) {
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorKey);//移除监听
                        showFailStat(error.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+error.getErrorMsg());
                        notifyShowFailed(errorCode,errorMsg);
                    } else {
                        sendTrackingRequest("",0,3);
                        loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        loadNext();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886046L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };

        // The ad object is made by createRewardVideoAd from the application context, positionId,
        // the listener above and adm. loadAD then starts the request, and results arrive only
        // through that listener.
        rewardVideoAD = createRewardVideoAd(application, positionId, listener, adm);
        rewardVideoAD.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            // Same scaling as on the SDK side: an ECPM of 8.5 is sent as 850, and a fractional
            // cent is truncated.
            rewardVideoAD.sendWinNotification((int) (getEcpm() * 100));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports to the ad core that this loader's result can be cached.
        return true;
    }

    @Override
    public boolean isShow() {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        // True once doShow has started a show or the SDK says the ad was shown; false while no ad
        // object exists.
        if (showStarted) {
            result = true;
        } else if (rewardVideoAD != null && rewardVideoAD.hasShown()) {
            result = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Delegates to findAdInfo, which needs rewardVideoAD to have been created by loadAd.
        Object result = findAdInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // A second call is refused with a warning, so the ad and the monitor are started at most
        // once per instance.
        if (showStarted) {
            AppLogger.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000886046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (rewardVideoAD != null) {
            // showStarted is set and monitoring started before showAD, so the monitor is already
            // running when onADShow or onError stops it. If the SDK already reports the ad as
            // shown, only a warning is logged; with no ad object nothing happens and showStarted
            // stays false.
            if (!rewardVideoAD.hasShown()) {
                showStarted = true;
                AdActionControl.getInstance().startMonitor(monitorKey,monitorKeys);//添加监听
                rewardVideoAD.showAD();
            } else {
                AppLogger.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //通过反射逐层读取SDK内部保存的广告信息
    protected JSONObject findAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a named private field on the class two levels above rewardVideoAD's runtime class,
        // follows two more fields on each object's own class, then reads the last one on the
        // superclass. A missing field or a null link throws, and so does the cast if the value is
        // not a JSONObject.
        Object value = ReflectUtil.getFieldValue(rewardVideoAD,rewardVideoAD.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        value = ReflectUtil.getFieldValue(value,value.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        value = ReflectUtil.getFieldValue(value,value.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(value,value.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
