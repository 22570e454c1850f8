/*
 * Loads a single unified native ad through the GDT SDK and passes it on through fields and the
 * listener shared with the base class. loadAd registers a listener. On success it keeps the first
 * returned item in nativeAd, records its eCPM and extras, wraps it in GdtNativeAd and sets
 * loadSucceed. On an empty result or an SDK error it falls through to the next source with
 * loadNext. Bidding reports, app-info filling, resume and destroy all act on nativeAd and do
 * nothing until a load has stored it.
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
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdLoader extends GdtRewardVideoLoader {

    /**
     * Assigned only in onADLoaded, so it stays null until a load succeeds.
     */
    private NativeUnifiedADData nativeAd;

    public GdtNativeAdLoader(Context context, AdSource ration, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, ration, positionConfig, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    protected void reportBiddingLoss(String winnerAdnId, int secondPrice) {
        // With no loaded ad there is nothing to notify, so the loss report is skipped.
        if (nativeAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice);
            // Forwards the caller's second price and winner id unchanged, with a fixed reason code
            // of 1.
            nativeAd.sendLossNotification(secondPrice, 1, winnerAdnId);
        }
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as a miss and moves to the next source without
                // recording a failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first item is used, matching the single ad requested by loadData(1).
                nativeAd = list.get(0);
                applyEcpmPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                applyRequestExtras(nativeAd.getExtraInfo());
                // Price and extras are applied before wrapping, so they are already set when
                // onAdLoaded fires below.
                nativeAdData = new GdtNativeAd(nativeAd, sceneAdId, getSource().getSourceType(), positionId, adListener);

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }


            @Override
            public void onNoAD(AdError error) {
                sendTrackingRequest("", 0, 3);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // The next source is started before the failure stat is recorded, so that stat
                // call does not hold up the fallback.
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

            }
        };
        // A non-empty adm selects the four-argument constructor that takes it; null or empty adm
        // uses the plain one.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(adm) ? new NativeUnifiedAD(application, positionId, listener) : new NativeUnifiedAD(application, positionId, listener, adm);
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
    protected void reportBiddingWin() {
        if (nativeAd != null) {
            // The eCPM is scaled by 100 and truncated, so 12.345 becomes 1234.
            nativeAd.sendWinNotification((int) (getEcpm() * 100));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The overridden onAdShowed only calls super, so this wrapper forwards events to
            // adListener unchanged.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeView();

    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.NativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.NativeAdRender render) {
        // Only MiitInfoRender instances get the app details filled in; every render is still
        // passed to the base wrapper.
        if (render instanceof com.telmeno.core.adcore.ad.view.style.MiitInfoRender) {
            fillAppInfo((com.telmeno.core.adcore.ad.view.style.MiitInfoRender) render);
        }
        return super.wrapperRender(render);
    }

    public void fillAppInfo(com.telmeno.core.adcore.ad.view.style.MiitInfoRender render) {
        // If the ad or its MiitInfo is missing, the render keeps whatever values it already had.
        if (nativeAd != null && nativeAd.getAppMiitInfo() != null) {
            render.setVersionName(nativeAd.getAppMiitInfo().getVersionName());
            render.setAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
            render.setPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
            render.setPermissionsUrl(nativeAd.getAppMiitInfo().getPermissionsUrl());
        }

    }


    @Override
    protected void onResume() {
        // The base class resumes before the SDK ad object.
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK ad is destroyed after the base class cleanup but stays referenced in nativeAd.
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdInfoJson();
    }


    // Walks the SDK's internal fields by reflection to reach the ad's raw JSON.
    protected JSONObject getAdInfoJson() throws Throwable {
        // Needs a loaded ad. Each hop reads a named field, and the last one looks on the
        // superclass of the second object's class; a missing field or a non-JSONObject value
        // throws to the caller of getAdvertisersInformation.
        Object realAd = ReflectUtil.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        realAd = ReflectUtil.getFieldValue(realAd, realAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(realAd, realAd.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }


}
