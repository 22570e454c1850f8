/*
 * Loads one GDT unified native ad for an ad position and adapts it to the shared worker flow.
 * loadAd builds a listener for the SDK. On success that listener keeps the first returned ad in
 * unifiedAdData, records its eCPM and extra info, wraps it in a GdtNativeAd stored in
 * nativeAdData, and then notifies adListener. On failure it moves on to the next source. Later
 * calls read unifiedAdData: bidding win and loss reports, resume and destroy, and the reflective
 * advertiser lookup. All except the reflective lookup do nothing until a load has succeeded.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通原生广告
 *
 */

public class GdtNativeUnifiedAdWorker extends GdtRewardVideoLoader {


    /**
     * Set only by onADLoaded when it receives a non-empty list; stays null after a failed load.
     */
    private NativeUnifiedADData unifiedAdData;

    public GdtNativeUnifiedAdWorker (Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem,
                                     IAdListener adListener, AdWorkerParams adWorkParams,String name) {
        super(context, adSource, adPositionItem, adListener, adWorkParams,name);
    }


    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(final AdError adError) {
                sendTrackingRequest("", 0, 3);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // loadNext runs before the failure stat is recorded, so the fallback starts as
                // soon as possible.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty or null result falls through to the next source without the log or
                // failure stat that onNoAD records.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                //主要是为了保留当前的响应对象
                unifiedAdData = list.get(0);
                applyEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                applyRequestExtras(unifiedAdData.getExtraInfo());
                //设置音量开关
                VideoOption option = null;
                // A mutedConfig of 0 leaves option null so SDK defaults apply. A value of 1 mutes
                // both autoplay and the detail page. Any other non-zero value, such as 2, makes
                // isAutoPlayMuted false and builds an option with both unmuted.
                if (mutedConfig != 0) {
                    VideoOption.Builder builder = new VideoOption.Builder();
                    boolean isAutoPlayMuted = mutedConfig == 1;
                    option = builder.setAutoPlayMuted(isAutoPlayMuted).setDetailPageMuted(isAutoPlayMuted).build();
                }
                nativeAdData = new GdtNativeAd(unifiedAdData, option, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // loadSucceed is set before onAdLoaded so the listener already sees the worker as
                // loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

        };
        NativeUnifiedAD nativeUnifiedAD;
        // When adm holds text it is passed to the four-argument constructor; null or empty adm
        // uses the plain form.
        if(TextUtils.isEmpty(adm)){
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        }else{
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener,adm);
        }
        // Requests a single ad, matching the list.get(0) read in onADLoaded.
        nativeUnifiedAD.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        // The listener is swapped only if a load produced nativeAdData; rendering is attempted
        // either way.
        if (nativeAdData != null) {
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeInteraction(activity);
    }

    @Override
    protected void reportBiddingWin() {
        if (unifiedAdData != null) {
            // The eCPM is scaled by 100 and truncated by the int cast, so 12.345 becomes 1234.
            unifiedAdData.sendWinNotification((int) (getEcpm() * 100));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The worker's own resume logic runs first, then the SDK ad object is resumed if one was
        // loaded.
        if(unifiedAdData != null) {
            unifiedAdData.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unifiedAdData != null) {
            unifiedAdData.destroy();
        }
    }

    @Override
    protected void reportBiddingLoss(String lossWinner, int lossPirce) {
        if (unifiedAdData != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossWinner + StringDecoder.decode(new byte[]{}, new byte[]{}) +  lossPirce);
            // Passes the losing price and winner straight to the SDK; nothing is sent if no ad was
            // loaded.
            unifiedAdData.sendLossNotification(lossPirce, 1, lossWinner);
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getNativeAdJson();
    }

    /**
     * Reads three nested private fields by reflection: one on unifiedAdData's runtime class, one
     * on the object that field holds, and one declared on the next object's superclass, which is
     * cast to JSONObject. It needs a loaded unifiedAdData and matching SDK field layout; otherwise
     * it throws.
     */
    protected JSONObject getNativeAdJson() throws Throwable{
        Object nativeAd = ReflectUtil.getFieldValue(unifiedAdData,unifiedAdData.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectUtil.getFieldValue(nativeAd,nativeAd.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject nativeAdBean = (JSONObject) ReflectUtil.getFieldValue(adInfo,adInfo.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        return nativeAdBean;
    }
}
