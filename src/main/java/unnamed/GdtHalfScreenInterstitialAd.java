/*
 * Adapts the GDT UnifiedInterstitialAD to the ad core's loader. loadAd builds the SDK ad with a
 * listener that turns its events into calls on adListener or into the failure path, then starts
 * the load, using the bid markup in adm when there is one. doShow, the bidding win and loss
 * reports, and destroy all act on the same interstitialAd field, so they do nothing until loadAd
 * has created it. getAdvertisersInformation reads a JSON object held inside the SDK ad through a
 * chain of reflective field reads. The mute setting in mutedConfig is applied before the load and
 * again before each show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通插屏广告（UnifiedInterstitialAD）
 */
public class GdtHalfScreenInterstitialAd extends GdtRewardVideoLoader {

    /**
     * This field is null until loadAd gets past its activity check. doShow, both bidding reports,
     * applyVideoOption and destroy each check it first.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Returns whatever getExtraInfo2 finds. Any failure in its reflective chain propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long ctm=System.currentTimeMillis();
        JSONObject extra = getExtraInfo2();
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
        return extra;
    }

    /**
     * All arguments pass unchanged to GdtRewardVideoLoader.
     */
    public GdtHalfScreenInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String flurryAdName) {
        super(context, adSource, positionConfigItem, IAdListener, adWorkerParams, flurryAdName);
    }

    /**
     * Before loadAd has created the ad, nothing is logged and no loss is sent. Otherwise the log
     * line carries the source type, position, reason and second price, and the same price and
     * reason go to the SDK's loss notification with 1 as its middle argument.
     */
    @Override
    protected void reportBiddingLoss(String reason, int secondPirce) {
        long ctm=System.currentTimeMillis();
        if (interstitialAd != null) {
                                                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPirce);
                                                interstitialAd.sendLossNotification(secondPirce, 1, reason);
                                                }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                

    }

    /**
     * The SDK ad is built on an activity. Without one, the load fails at once: it logs, moves on
     * with loadNext, records the failure, shows a toast only when the core config allows it, and
     * returns before any SDK object exists.
     */
    @Override
    protected void loadAd() {
        long ctm=System.currentTimeMillis();
        
        if (activity == null) {
            String errorMsg = StringDecoder.decode(new byte[]{},
                    new byte[]{});
                                                AppLogger.logInfo(AD_LOG_TAG, errorMsg);
                                                loadNext();
                                                loadFailStat(errorMsg);
                                                if(com.telmeno.core.adcore.core.AdCoreConfig.getInstance().isToastEnabled()) {
                                                    Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
                                                }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            return;
        }
        // Only the receive, exposure, click and close events are passed on to adListener or the
        // loader. Opened, cached, left-application and render events pass nothing on.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                long ctm=System.currentTimeMillis();
                
                                                        AppLogger.logInfo(AD_LOG_TAG,
                                                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                                                        // A failed fill sends a tracking request with an
                                                        // empty string, 0 and 3. It then tries the next
                                                        // source and records a failure text that joins the
                                                        // error code and message.
                                                        sendTrackingRequest("", 0, 3);
                                                        loadNext();
                                                        loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                                                        long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                        if(runm>1692000886049L){
                                                                                            System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                        }
                                                
            }

            @Override
            public void onADOpened() {
                long ctm=System.currentTimeMillis();
                
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            }

            @Override
            public void onADReceive() {
                long ctm=System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price from the loaded ad is applied before loadSucceed is set and adListener
                // is told. This way a listener reacting to onAdLoaded already sees the price.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestExtras(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            }

            @Override
            public void onVideoCached() {
                long ctm=System.currentTimeMillis();
                
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            }

            @Override
            public void onADExposure() {
                long ctm=System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An exposure is what the core counts as shown, not onADOpened.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            }

            @Override
            public void onADClicked() {
                long ctm=System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            }

            @Override
            public void onADLeftApplication() {
                long ctm=System.currentTimeMillis();
                
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            }

            @Override
            public void onADClosed() {
                long ctm=System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            }

            @Override
            public void onRenderSuccess() {
                long ctm=System.currentTimeMillis();
                
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            }

            @Override
            public void onRenderFail() {
                long ctm=System.currentTimeMillis();
                
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
            }
        };
        // TextUtils.isEmpty treats null and "" alike. Either one selects the plain constructor.
        // Otherwise, the five-argument constructor carries the bid markup, with null as its fourth
        // argument.
        if (TextUtils.isEmpty(adm)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, adm);
        }
        // The video option is set before loadAD so that the mute setting is already in place while
        // the ad loads.
        applyVideoOption();
        interstitialAd.loadAD();
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                

    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long ctm=System.currentTimeMillis();
        
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
                                                return true;
    }

    @Override
    protected void reportBiddingWin() {
        long ctm=System.currentTimeMillis();
        if (interstitialAd != null) {
            // The price goes to the SDK as an int of ecpm times 100, truncated. For example, 12.5
            // becomes 1250 and 0.019 becomes 1.
            interstitialAd.sendWinNotification((int) (getEcpm() * 100));
        }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                

    }

    /**
     * The video option is reapplied so the show uses the current mutedConfig. If no ad was
     * created, nothing is shown.
     */
    @Override
    protected void doShow(Activity activity) {
        long ctm=System.currentTimeMillis();
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                

    }

    /**
     * When mutedConfig is 0, the SDK defaults stay. When it is 1, both autoplay and the detail
     * page are muted. Any other nonzero value, such as 2, unmutes both.
     */
    private void applyVideoOption() {
        long ctm=System.currentTimeMillis();
        if(interstitialAd != null && mutedConfig!=0) {
            boolean mutedConfigInner = (mutedConfig == 1 ? true : false);
            VideoOption voption = new VideoOption.Builder()
                    .setAutoPlayMuted(mutedConfigInner) //设置播放是否默认静音
                    .setDetailPageMuted(mutedConfigInner) //设置详情页是否默认静音
                    .build();
            interstitialAd.setVideoOption(voption);
        }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
    }

    @Override
    public void destroy() {
        long ctm=System.currentTimeMillis();
        // The parent's cleanup runs before the SDK ad is released.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                

    }

    /** 获取渠道端广告的信息 */
    protected JSONObject getExtraInfo2() throws Throwable {
        long ctm=System.currentTimeMillis();
        // The first read uses a field declared two classes above the SDK ad's own class. Each
        // later hop reads from the runtime class of the previous result, and the last one reads
        // from the superclass of the response and is cast to JSONObject. If any hop yields null,
        // the next getClass call throws NullPointerException, and that exception propagates out of
        // this method.
        Object uinad = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegate = ReflectUtil.getFieldValue(uinad, uinad.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object controller = ReflectUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object rt = ReflectUtil.getFieldValue(controller, controller.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object rTask = ReflectUtil.getFieldValue(rt, rt.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object response = ReflectUtil.getFieldValue(rTask, rTask.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extra = (JSONObject) ReflectUtil.getFieldValue(response, response.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886049L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
        return extra;
    }

}
