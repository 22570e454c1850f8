/*
 * Loads one Pangle express draw-feed ad sized to the banner container, renders it, and adds its
 * view to that container when shown. loadAd builds an AdSlot and keeps the first returned ad in
 * expressAd. It also wires that ad's callbacks to adListener, and load or render failures go to
 * loadFailStat and loadNext. getBidId builds the same slot to ask for a bidding token.
 * getAdvertisersInformation reads a JSON object out of the loaded ad by reflection, so it needs
 * expressAd to be set, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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
 * Express draw-feed ad loaded through the Pangle SDK and shown in the banner container.
 */
public class TtBannerAd extends BiddingAdLoader {
    /**
     * Set only in onNativeExpressAdLoad. doShow, getExtraInfoJson and destroy read it, and destroy
     * resets it to null.
     */
    TTNativeExpressAd expressAd;
    public TtBannerAd(Context ctx, AdSource junSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adm) {
        super(ctx, junSource, positionConfigItem, adListener, params, adm);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfoJson();
    }

    @Override
    protected String getBidId() {
        // The token request reuses buildAdSlot4, so it sees the same size and adm settings as a
        // real load.
        String bidId = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true,
                9);
        return bidId;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot4();
        TTAdNative bannerAd = createAdNative2();
        bannerAd.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + i
                        + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s);
                // The failure stat joins the SDK code and message, then control passes to
                // loadNext.
                loadFailStat(i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list counts as no fill, so loadNext runs without any fail stat
                // being recorded.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is kept, which matches the setAdCount(1) request in
                // buildAdSlot4.
                expressAd = list.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AdDownloadListener(TtBannerAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s);
                        // Unlike onError, loadNext runs here before loadFailStat.
                        loadNext();
                        loadFailStat(i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // onAdLoaded is reported only after rendering succeeds, not when the list
                        // arrives, so a render failure never reaches the listener as a load.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Rendering starts after the interaction listener is set, since its outcome comes
                // back through onRenderSuccess or onRenderFail.
                expressAd.render();
            }
        });
    }

    /**
     * Uses the app screen size unless the banner container reports both sides above zero. For
     * example, a container that is not yet laid out reports width 0, so the screen size is kept.
     * The express view size is passed in dp via pxToDp, while the image size stays in px.
     */
    private AdSlot buildAdSlot4() {
        int bannerWidth = ScreenUtils.getAppScreenWidth();
        int bannerHeight = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup container = this.params.getBannerContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    bannerWidth = containerWidth;
                    bannerHeight = containerHeight;
                }
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                //广告位ID
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DimensionUtils.pxToDp(bannerWidth), DimensionUtils.pxToDp(bannerHeight))
                .setImageAcceptedSize(bannerWidth, bannerHeight)
                .setOrientation(TTAdConstant.VERTICAL);
        // A non-empty adm makes this a load of an already won bid. A null or empty adm leaves it a
        // plain request.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // Runs after the fixed settings above, just before build.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check stops a repeated doShow from adding the same view again, which Android
        // rejects for a view that already has a parent.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    protected JSONObject getExtraInfoJson() throws Throwable{
        // Goes two superclasses up from the ad's runtime class, reads a declared field, then calls
        // a no-argument declared method on its value and casts the result to JSONObject. A null
        // expressAd or a missing field or method throws to the caller.
        Field field = expressAd.getClass().getSuperclass().getSuperclass()
                .getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(expressAd);
        Method infoMethod = obj.getClass().getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        JSONObject msg2 = (JSONObject) infoMethod.invoke(obj);
        return msg2;
    }

    @Override
    public void destroy() {
        // Superclass cleanup runs first, and nulling expressAd makes a second destroy skip the SDK
        // call.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
