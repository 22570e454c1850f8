/*
 * Loads one native ad through the bytedance open ad SDK for a bidding loader. `loadAd` builds an
 * `AdSlot` and requests a native ad. On success the first ad is stored, wrapped as a `CsjNativeAd`
 * in `nativeAdData`, and the listener is told it loaded. On an error or an empty result,
 * `loadNext` runs and the failure is recorded. `getBidId` asks the SDK for a bidding token using
 * the same slot settings. `getAdvertisersInformation` reads a JSON object from inside the stored
 * ad by reflection, so it depends on a prior successful load. `destroy` releases the stored ad
 * before the parent's cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲 广告加载类
 */
public class PangleNativeAdWorker extends BiddingAdLoader {

    /**
     * First ad from the last successful load, or null before any load succeeds. Read by
     * `getNativeAdJson` and `destroy`.
     */
    private TTNativeAd ttNativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        JSONObject object = getNativeAdJson();
        long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public PangleNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String uiid) {
        super(context, adSource, adPositionItem, adListener, params, uiid);
    }

    @Override
    protected String getBidId() {
        long a = System.currentTimeMillis();
        // Uses the same slot as `loadAd`, so when `adm` is set the token request also carries that
        // bid.
        String v =  TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false,1);
        long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                long a = System.currentTimeMillis();
                // The next source is tried before the failure is recorded. The recorded text joins
                // the error code, a decoded constant and the SDK message.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                long b = System.currentTimeMillis() - a;
                if(b > 1692000886014L){
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long a = System.currentTimeMillis();
                // A null or empty list is handled like an SDK error: fall back to the next source
                // and record a failure.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long b = System.currentTimeMillis() - a;
                    if(b > 1692000886014L){
                        System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                //获取广告条目
                ttNativeAd = ads.get(0);
                applyRequestIds(ttNativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAd(ttNativeAd, adListener, PangleNativeAdWorker.this);

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The listener may be null. The ad is still stored and wrapped, so a later show
                // can use it either way.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long b = System.currentTimeMillis() - a;
                if(b > 1692000886014L){
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected AdSlot buildAdSlot() {
        long a = System.currentTimeMillis();
        // Requests one native ad of type 1 for `positionId`, with deep links allowed and an
        // accepted image size of 600 by 257.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // A non-null, non-empty `adm` ties the slot to that bid through `withBid`; otherwise the
        // request is plain.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // `configureAdSlot` runs after the defaults above, so any builder settings it makes are
        // applied on top of them.
        configureAdSlot(builder);
        AdSlot slot = builder.build();
        long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        // The activity argument is not used; display goes through `renderNativeView`.
        renderNativeView();
        long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getNativeAdJson() throws Throwable {
        long a = System.currentTimeMillis();
        // Reads a named field declared on the superclass of the ad's runtime class, calls a
        // no-argument method on that field's value, and casts the result to `JSONObject`. An
        // exception results if `ttNativeAd` is null, the field or method is missing, or the result
        // is not a `JSONObject`. The `throws` clause passes these up through
        // `getAdvertisersInformation`.
        Field field = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object nativeAdObj = field.get(ttNativeAd);
        Method method = nativeAdObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) method.invoke(nativeAdObj);
        long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long a = System.currentTimeMillis();
        // The SDK ad is released first, while the parent's state is still intact; a null check
        // covers the case where no load succeeded.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
