/*
 * Loads one native ad from TTAdSdk for an interstitial placement within the BiddingAdLoader flow,
 * then shows it through the inherited native rendering. loadAd builds a slot with createAdSlot and
 * requests the ad asynchronously. On success the first ad goes into nativeAd, is wrapped as a
 * CsjNativeAd in nativeAdData, and adListener is told. On an error or an empty result, loadNext
 * runs and then loadFailStat. getBidId asks for a bidding token built from the same slot, and
 * getAdvertisersInformation reads the loaded ad's extra JSON by reflection, so that call needs a
 * successful load first; destroy frees the ad before the parent's destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecryptor;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Members used here without a declaration, such as positionId, adm, adListener, nativeAdData,
 * loadNext, loadFailStat, applyRequestIds, configureAdSlot and renderNativeInteraction, are
 * inherited from BiddingAdLoader or its ancestors.
 */
public class PangleNativeInterstitialAdWorker extends BiddingAdLoader {
    /**
     * Set only in onNativeAdLoad, to the first ad of a non-empty result, and null until then;
     * getExtraInfoJson dereferences it without a check, while destroy checks it for null.
     */
    private TTNativeAd nativeAd;

    /**
     * Returns getExtraInfoJson's result unchanged, so any reflection failure reaches the caller as
     * the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extra = getExtraInfoJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886020L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    public PangleNativeInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adm) {
        super(context, adSource, positionConfigItem, adListener, params, adm);
    }

    /**
     * The token is requested with a slot from createAdSlot, so it carries the same code id, size,
     * ad type and adm as a real load; the false and 2 arguments are passed to the SDK as they are.
     */
    @Override
    protected String getBidId() {
        long currentTimeMillis = System.currentTimeMillis();
        String bidId = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886020L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return bidId;
    }

    /**
     * Returns as soon as the request is queued; the outcome arrives later in the listener below.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative ttAdNative;
        ttAdNative = createAdNative2();
        ttAdNative.loadNativeAd(createAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                loadNext();
                loadFailStat(code + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000886020L) {
                    System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as a failure, with the same
                // loadNext-then-loadFailStat order as onError, and returns before nativeAd is
                // touched, so an earlier ad is kept.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1692000886020L) {
                        System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                //获取广告数据
                nativeAd = ads.get(0);

                //应用广告请求ID
                applyRequestIds(nativeAd.getMediaExtraInfo());

                //包装为CsjNativeAd 对象（接口复用转换）
                nativeAdData = new CsjNativeAd(nativeAd, adListener,PangleNativeInterstitialAdWorker.this);
                AppLogger.logInfo(AD_LOG_TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // adListener may be null; onAdLoaded fires only after nativeAd and nativeAdData
                // are assigned, so a listener that shows the ad at once finds the data in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000886020L) {
                    System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886020L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Rendering is left entirely to the inherited renderNativeInteraction with the given activity.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886020L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests exactly one native ad (setAdCount(1)) with deep links allowed and an accepted image
     * size of 600 by 257 pixels; native ad type 2 is passed through as is.
     */
    private AdSlot createAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // withBid is applied only when adm is non-empty; with no server bid the slot is a plain
        // request keyed by positionId.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // configureAdSlot runs after the bid is attached and before build, so it can still change
        // any builder setting.
        configureAdSlot(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886020L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Reads the ad's extra info JSON through reflection on the SDK's internal object.
     *
     * @return the extra info
     * @throws Throwable if the reflection fails
     */
    protected JSONObject getExtraInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is looked up on the superclass of the ad's runtime class, so this depends on
        // the SDK's class layout; getDeclaredField throws NoSuchFieldException if it differs.
        Class cls = nativeAd.getClass().getSuperclass();
        Field mTTNativeAdFields = cls.getDeclaredField(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        mTTNativeAdFields.setAccessible(true);
        Object mTTNativeAdObject = mTTNativeAdFields.get(nativeAd);
        Class cls2 = mTTNativeAdObject.getClass();
        // getDeclaredMethod finds only a method declared on the runtime class itself, not an
        // inherited one; it is invoked with no arguments and its result is cast to JSONObject.
        Method method = cls2.getDeclaredMethod(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        JSONObject extra = (JSONObject) method.invoke(mTTNativeAdObject);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886020L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    /**
     * The SDK ad is destroyed before the parent's cleanup; the null check covers a destroy that
     * comes before, or without, a successful load.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (null != nativeAd) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000886020L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
