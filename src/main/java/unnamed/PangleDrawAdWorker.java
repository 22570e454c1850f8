/*
 * Loads one draw-feed video ad through TTAdSdk for a bidding loader and adapts it to the shared
 * native-ad flow. loadAd requests ads with the slot from buildAdSlot, keeps the first result in
 * drawFeedAd, wraps it as nativeAdData, and then either reports success or moves on to the next
 * source. wrapperRender may replace the base render with a DrawAdTemplate bound to the caller's
 * container, and doShow then renders the native view. getExtraInfoJson reads drawFeedAd, so it
 * needs a finished load, and destroy releases that ad before the base cleanup runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecryptor;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawAdTemplate;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class PangleDrawAdWorker extends BiddingAdLoader {
    /**
     * Set only by a successful load callback. doShow and getExtraInfoJson dereference it without a
     * null check, so both assume a load has already succeeded.
     */
    private TTDrawFeedAd drawFeedAd;

    /**
     * Returns the JSON from getExtraInfoJson unchanged, so it throws the same reflection
     * exceptions when the SDK's internal layout differs from what that method expects.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extra = getExtraInfoJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886022L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    public PangleDrawAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adm) {
        super(context, adSource, positionConfigItem, adListener, params, adm);
    }

    @Override
    protected String getBidId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Asks the SDK for a bidding token for the same slot that loadAd uses. The boolean and the
        // number 9 are passed straight to getBiddingToken.
        String bidId = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886022L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return bidId;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative ttAdNative = createAdNative2();
        // The request is asynchronous. This method returns before either callback runs, and only
        // the callbacks change drawFeedAd or notify the listener.
        ttAdNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Moves on to the next ad source first, then records the failure with the SDK's
                // code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                        + message);
                AppLogger.logInfo(AD_LOG_TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000886022L) {
                    System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as a failure. It is handled like onError, but
                // without the log line.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1692000886022L) {
                        System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, and any further ads in the list are ignored.
                drawFeedAd = ads.get(0);
                // Request ids are taken from the ad's media extra info, so later reporting can be
                // tied to this load.
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                // 允许中断视频播放
                drawFeedAd.setCanInterruptVideoPlay(true);

                // The wrapper receives this worker as well as the listener, so native-ad events
                // can reach back to it.
                nativeAdData = new CsjNativeAd(drawFeedAd, adListener, PangleDrawAdWorker.this);

                // adListener may be null. In that case the load still completes and nativeAdData
                // is kept.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000886022L) {
                    System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886022L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender originRender) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeAdRender render = super.wrapperRender(originRender);
        // A render that is already a DrawAdTemplate is returned as is, so it is never wrapped
        // twice.
        if (render instanceof DrawAdTemplate) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000886022L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        // Without params or a banner container there is nothing to attach the player to, so the
        // base render is kept.
        ViewGroup strategyContainer = params == null ? null : params.getBannerContainer();
        if (strategyContainer == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000886022L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        DrawAdTemplate playerRender = new DrawAdTemplate(application, strategyContainer);
        // The button colours are applied only when non-null. The text colour is applied only when
        // non-zero, so here 0 means "leave the template default".
        if (params.getDrawVideoBtnColors() != null) {
            playerRender.setActionColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            playerRender.setActionTextColor(params.getDrawVideoBtnTextColor());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886022L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return playerRender;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null activity skips only the download-app binding, and rendering still goes ahead.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886022L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取csj 额外参数
     *
     * @return the extra info
     * @throws Throwable if the reflection fails
     */
    protected JSONObject getExtraInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks two levels up from the runtime class of drawFeedAd to reach the class that
        // declares the wanted field. If the SDK's class hierarchy changes, getDeclaredField
        // throws.
        Class cls = drawFeedAd.getClass().getSuperclass().getSuperclass();
        Field mTTNativeAdFields = cls.getDeclaredField(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        mTTNativeAdFields.setAccessible(true);
        // Reads the private field after setAccessible, then calls a no-argument declared method on
        // its value and casts the result to JSONObject.
        Object mTTNativeAdObject = mTTNativeAdFields.get(drawFeedAd);
        Class cls2 = mTTNativeAdObject.getClass();
        Method method = cls2.getDeclaredMethod(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        JSONObject extra = (JSONObject) method.invoke(mTTNativeAdObject);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886022L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad is destroyed only if a load succeeded, and this happens before super.destroy so
        // the base class cleans up afterwards.
        if (null != drawFeedAd) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886022L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
