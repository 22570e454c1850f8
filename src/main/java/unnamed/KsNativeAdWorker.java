/*
 * Loads one Kuaishou native ad for an ad position, wraps it for display and tells the listener. A
 * failed or empty load falls back to loadNext and records the failure. Showing renders the wrapped
 * native view, and the SDK's AdInfo for the loaded ad is read back through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KuishouBidAdLoader {
    /**
     * Null until onNativeAdLoad receives a non-null first ad, so getAdvertisersInformation must
     * only run after a successful load.
     */
    private KsNativeAd ksNativeAd;

    public KsNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String extra) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, extra);
    }

    @Override
    protected  void loadAd() {
        long times = System.currentTimeMillis();
        // Passes the request as a callback to the inherited runWhenSdkReady instead of calling it
        // directly.
        runWhenSdkReady(this::getBidRequestToken2);
        long timee = System.currentTimeMillis()-times;
        if (timee > 1692000883910L){
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    private void getBidRequestToken2() {
        long times = System.currentTimeMillis();
        // The request uses the inherited scene builder, and its result comes back only through the
        // listener below.
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                long times = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Moves on to the next source first, then records the failure as the error code
                // joined to the SDK message.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long timee = System.currentTimeMillis()-times;
                if (timee > 1692000883909L){
                    System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ksNativeAds) {
                long times = System.currentTimeMillis();
                // A null list, an empty list or a null first element counts as a failure, like
                // onError. When the load succeeds, only the first ad is kept and any others are
                // ignored.
                if (ksNativeAds == null || ksNativeAds.isEmpty() || ksNativeAds.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    ksNativeAd = ksNativeAds.get(0);
                    // The request id is taken from the ad's media extra info before the wrapper is
                    // built.
                    applyRequestIdFromMap(ksNativeAd.getMediaExtraInfo());
                    // The inherited nativeAdData is set before onAdLoaded fires, so the listener
                    // can already read the wrapper.
                    KsNativeAdWorker.this.nativeAdData = new KsNativeAdWrapper(ksNativeAd, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long timee = System.currentTimeMillis()-times;
                if (timee > 1692000883909L){
                    System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timee = System.currentTimeMillis()-times;
        if (timee > 1692000883910L){
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long times = System.currentTimeMillis();
        long timee = System.currentTimeMillis()-times;
        if (timee > 1692000883910L){
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that eCPM can be calculated for this source.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long times = System.currentTimeMillis();
        // The activity argument is unused, and display is left to the inherited renderNativeView.
        renderNativeView();
        long timee = System.currentTimeMillis()-times;
        if (timee > 1692000883910L){
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long times = System.currentTimeMillis();
        // the ad info is held in a private field of the SDK's native ad
        Field field_adInfo = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField looks only at the runtime class itself, so a missing field throws
        // NoSuchFieldException. That exception, the private-access override and a failed AdInfo
        // cast all propagate through throws Throwable.
        field_adInfo.setAccessible(true);
        AdInfo adInfo = (AdInfo) field_adInfo.get(ksNativeAd);
        long timee = System.currentTimeMillis()-times;
        if (timee > 1692000883910L){
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
