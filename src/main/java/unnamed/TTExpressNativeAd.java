/*
 * Loads and shows one Pangle (CSJ) template-rendered interstitial ad as one source in a bidding
 * chain. getBidId and loadAd both build their request with buildAdSlot, so a bid token and the
 * later load describe the same slot. loadAd keeps the first returned ad, attaches listeners and
 * renders it: a successful render reports the ad as loaded, and an empty result, a render failure
 * or a request error hands control to the next source through loadNext. doShow and
 * getAdvertisersInformation both rely on expressAd, which is set only by a successful load, and
 * destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * csj模板渲染广告
 */
@Deprecated
public class TTExpressNativeAd extends BiddingAdLoader {

    /**
     * Set from the first ad of a successful load, used by doShow and the reflection lookup, and
     * cleared to null in destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Style code from the position config, used by convertExpressSize to choose the template
     * height.
     */
    private int adStyle;

    /**
     * Returns whatever getMediaExtraJson reads from the loaded ad, so a load must have set
     * expressAd first; any reflection error reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        JSONObject json = getMediaExtraJson();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886009L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public TTExpressNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener iAdListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
        // Captured once, so every slot this loader builds afterwards uses the same height rule.
        this.adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected String getBidId() {
        long startTime = System.currentTimeMillis();

        // The token is requested for a freshly built slot, the same way loadAd builds it,
        // including adm only when adm is non-empty.
        String ret = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886009L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        // The request is asynchronous: loadAd returns at once, and the outcome arrives on this
        // listener.
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();

                // No ad counts as no fill: control passes to the next source, and unlike onError
                // no failure stat is recorded.
                if (list == null || list.size() == 0) {
                    loadNext();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692000886008L) {
                        System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the ad count of one set in buildAdSlot.
                expressAd = list.get(0);
                // The ad's media extra info goes to the base class, via applyRequestIds, before
                // any render or show callback can fire.
                TTExpressNativeAd.this.applyRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AdDownloadListener(TTExpressNativeAd.this));
                // Stored in a field so that doShow can attach the same listener again before
                // showing.
                interactionListener  = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClosed();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886008L) {
                            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886008L) {
                            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdShowed();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886008L) {
                            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s);
                        //模板广告，如果模板渲染失败，则走下一个广告
                        loadNext();

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886008L) {
                            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // Success is reported only once rendering is done, not when data arrives,
                        // so a template that fails to render never reaches onAdLoaded.
                        long startTime = System.currentTimeMillis();

                        if(adListener != null){
                            adListener.onAdLoaded();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886008L) {
                            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be attached before render, because render reports its result
                // through onRenderSuccess or onRenderFail on this listener.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886008L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + code
                        + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message);
                // The failure stat records the code and message before the chain moves on, so each
                // SDK error leaves a record.
                loadFailStat(code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886008L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886009L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();

        // Width is 350 dp and height comes from the style. For example, style 53 gives 350/2*3 =
        // 525, style 54 gives 350/3*2 = 232 after integer division, style 52 gives 350, and any
        // other style gives 0.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, convertExpressSize(350))//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);

        // When a bid response (adm) is present, the slot is tied to it with withBid; otherwise the
        // request goes out without one.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // Lets the base class adjust the builder before the slot is frozen by build.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886009L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * 根据样式计算模板广告的高度，未知样式返回0
     */
    private int convertExpressSize(int width) {
        long startTime = System.currentTimeMillis();

        // Style 52 is square, so the height equals the width.
        if(adStyle == 52){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000886009L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return width;
        }else if(adStyle == 53){//3:2
            // Dividing before multiplying drops the remainder, so odd widths lose up to one unit
            // before the result is scaled up.
            int res = width / 2 * 3;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000886009L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return res;
        }else if(adStyle == 54){//2:3
            // Here the remainder of width/3 is dropped before the doubling, so 350 gives 232
            // rather than 233.
            int res = width / 3 * 2;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000886009L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886009L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    private TTNativeExpressAd.AdInteractionListener interactionListener;

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Without a loaded ad or an activity nothing happens: no callback fires, and the caller
        // gets no error.
        if(expressAd != null && activity != null) {
            // Listeners are set again, with a fresh AdDownloadListener, right before the SDK shows
            // the interstitial over the given activity.
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886009L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's internal ad data via reflection
    protected JSONObject getMediaExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Looks up a field by name on the ad's runtime class only; getDeclaredField does not
        // search superclasses, and it throws NoSuchFieldException if the name is absent.
        Field field = expressAd.getClass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // If expressAd is null this chain fails with a NullPointerException, which is why a load
        // must come first.
        Object obj = field.get(expressAd);
        // The no-argument method is also looked up only on the held object's own class, and it is
        // made accessible neither here nor before the invoke below.
        Method method = obj.getClass().getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        // The cast fails with ClassCastException if the method returns something other than a
        // JSONObject; a null return passes through as null.
        JSONObject result = (JSONObject) method.invoke(obj);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886009L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // The base class is torn down first, then the SDK ad is destroyed and set to null, so a
        // later doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886009L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
