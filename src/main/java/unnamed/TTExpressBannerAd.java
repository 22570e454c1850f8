/*
 * Requests, renders and shows one express banner ad through TTAdSdk, acting as a bidding-capable
 * loader on top of BiddingAdLoader. createAdSlot builds the request from the banner container's
 * inner width, and getBidId and loadAd both use it. A successful load only starts rendering;
 * onAdLoaded is reported after onRenderSuccess stores the rendered view and its pixel size. Load
 * errors, empty results and render failures fall through to loadNext instead. doShow later puts
 * the stored view into a new centered FrameLayout inside the container, and destroy releases the
 * SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TTExpressBannerAd extends BiddingAdLoader {
    /**
     * First ad of the last successful load. It is set in onNativeExpressAdLoad and read by doShow
     * and readAdvertiserInfo. destroy sets it to null, so those methods then treat the ad as
     * absent.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Rendered view from onRenderSuccess. It stays null until rendering succeeds, and while it is
     * null doShow attaches nothing.
     */
    private View adView;
    /**
     * Pixel size converted from the dp size given to onRenderSuccess, zero until then. doShow uses
     * the fixed size only when both adWidth and adHeight are positive.
     */
    private int adWidth;
    private int adHeight;
    /**
     * Kept so doShow can set the same callbacks on the ad again that loadAd installed.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long tempStartTime = System.currentTimeMillis();

        JSONObject info = readAdvertiserInfo();
        long tempEndTime = System.currentTimeMillis();
        if (tempEndTime - tempStartTime > 1692000886010L) {
            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    public TTExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigBean, adListener, adWorkerParams, str);
    }

    @Override
    protected String getBidId() {
        long tempStartTime = System.currentTimeMillis();

        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 5);
        long tempEndTime = System.currentTimeMillis();
        if (tempEndTime - tempStartTime > 1692000886010L) {
            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long tempStartTime = System.currentTimeMillis();

        AdSlot adSlot = createAdSlot();
        // Loading is asynchronous: loadAd returns before either callback runs, and the outcome
        // arrives only through onError or onNativeExpressAdLoad.
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long tempStartTime = System.currentTimeMillis();

                // Records the failure with code and message, then loadNext passes the request on;
                // adListener is not notified here.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long tempEndTime = System.currentTimeMillis();
                if (tempEndTime - tempStartTime > 1692000886009L) {
                    System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ls) {
                long tempStartTime = System.currentTimeMillis();

                // A null or empty result is treated as a miss and goes straight to loadNext,
                // without a loadFailStat record.
                if (ls == null || ls.isEmpty()) {
                    loadNext();
                    long tempEndTime = System.currentTimeMillis();
                    if (tempEndTime - tempStartTime > 1692000886009L) {
                        System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only the first ad is used, matching the ad count of 1 set in createAdSlot.
                expressAd = ls.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                // The download listener is bound to this loader so download events are reported
                // against this source.
                expressAd.setDownloadListener(new AdDownloadListener(TTExpressBannerAd.this));
                // The listener must be installed before render() below, because the render outcome
                // is delivered only through it.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long tempStartTime = System.currentTimeMillis();

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long tempEndTime = System.currentTimeMillis();
                        if (tempEndTime - tempStartTime > 1692000886009L) {
                            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long tempStartTime = System.currentTimeMillis();

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long tempEndTime = System.currentTimeMillis();
                        if (tempEndTime - tempStartTime > 1692000886009L) {
                            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long tempStartTime = System.currentTimeMillis();

                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadNext();
                        long tempEndTime = System.currentTimeMillis();
                        if (tempEndTime - tempStartTime > 1692000886009L) {
                            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long tempStartTime = System.currentTimeMillis();

                        // Stores the view and converts the reported dp size to pixels. doShow
                        // later lays the view out with these pixel values.
                        TTExpressBannerAd.this.adView = view;
                        TTExpressBannerAd.this.adWidth = DimensionUtils.dpToPx(width);
                        TTExpressBannerAd.this.adHeight = DimensionUtils.dpToPx(height);
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Success is reported only at this point, so the caller learns of the
                            // ad once a showable view exists, not when the raw ad arrives.
                            adListener.onAdLoaded();
                        }
                        long tempEndTime = System.currentTimeMillis();
                        if (tempEndTime - tempStartTime > 1692000886009L) {
                            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long tempEndTime = System.currentTimeMillis();
                if (tempEndTime - tempStartTime > 1692000886009L) {
                    System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long tempEndTime = System.currentTimeMillis();
        if (tempEndTime - tempStartTime > 1692000886010L) {
            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot createAdSlot() {
        long tempStartTime = System.currentTimeMillis();

        // Default width of 320 dp, kept when there is no container or when its inner width is not
        // positive. Example: a container 1080 px wide with 20 px padding on each side gives
        // widthPx = 1040, which pxToDp converts. A container not yet laid out has width 0, gives
        // widthPx ≤ 0, and keeps 320.
        int expressWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int widthPx = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (widthPx > 0) {
                expressWidth = DimensionUtils.pxToDp(widthPx);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setImageAcceptedSize(640, 320);
        // withBid is added only when adm is non-empty, so a bid-based load carries its markup and
        // a plain load does not.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // configureAdSlot lets the base class adjust the builder before it is built.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();
        long tempEndTime = System.currentTimeMillis();
        if (tempEndTime - tempStartTime > 1692000886010L) {
            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long tempStartTime = System.currentTimeMillis();

        // Without an activity the dislike callback cannot be set, so the method logs and returns
        // without showing or notifying.
        if (activity == null) {
            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tempEndTime = System.currentTimeMillis();
            if (tempEndTime - tempStartTime > 1692000886010L) {
                System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (expressAd != null) {
            // A new download listener and the stored interaction listener are set again here, and
            // the dislike callback is added. The dislike callback needs the showing activity, so
            // it can only be set at show time.
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long tempStartTime = System.currentTimeMillis();

                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long tempEndTime = System.currentTimeMillis();
                    if (tempEndTime - tempStartTime > 1692000886010L) {
                        System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long tempStartTime = System.currentTimeMillis();

                    long tempEndTime = System.currentTimeMillis();
                    if (tempEndTime - tempStartTime > 1692000886010L) {
                        System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long tempStartTime = System.currentTimeMillis();

                    long tempEndTime = System.currentTimeMillis();
                    if (tempEndTime - tempStartTime > 1692000886010L) {
                        System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // Returns if rendering has not succeeded or the view is already attached. Android's
        // addView throws IllegalStateException for a child that already has a parent, so a second
        // doShow is a no-op.
        if (adView == null || adView.getParent() != null) {
            long tempEndTime = System.currentTimeMillis();
            if (tempEndTime - tempStartTime > 1692000886010L) {
                System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With no banner container, nothing is attached and nothing is reported.
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // Each call creates a new wrapper: full container width, content height, centered.
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout bannerLayout = new FrameLayout(activity);
            containerParams.gravity = Gravity.CENTER;
            container.addView(bannerLayout, containerParams);

            // Uses the rendered pixel size when both dimensions are positive; otherwise the view
            // is added with default layout params.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                adParams.gravity = Gravity.CENTER;
                bannerLayout.addView(adView, adParams);
            } else {
                bannerLayout.addView(adView);
            }
        }
        long tempEndTime = System.currentTimeMillis();
        if (tempEndTime - tempStartTime > 1692000886010L) {
            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads a JSON object from the SDK's internal ad object via reflection
    protected JSONObject readAdvertiserInfo() throws Throwable {
        long tempStartTime = System.currentTimeMillis();

        // Returns null before any load or after destroy.
        if (expressAd == null) {
            long tempEndTime = System.currentTimeMillis();
            if (tempEndTime - tempStartTime > 1692000886010L) {
                System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Class<?> adClass;
        // Chooses which class declares the field. If the first interface of the runtime class's
        // superclass is TTNativeExpressAd, the runtime class is searched; otherwise its superclass
        // is. This choice matters because getDeclaredField only sees fields declared on that exact
        // class.
        Class<?>[] interfaces = expressAd.getClass().getSuperclass().getInterfaces();
        if (interfaces != null && interfaces.length > 0 && interfaces[0] == TTNativeExpressAd.class) {
            adClass = expressAd.getClass();
        } else {
            adClass = expressAd.getClass().getSuperclass();
        }
        Field innerField = adClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed so the field can be read even when it is not public.
        innerField.setAccessible(true);
        Object innerObject = innerField.get(expressAd);
        // Looks up a no-argument method declared on the inner object's own class. A missing field
        // or method throws NoSuchFieldException or NoSuchMethodException, and a result that is not
        // a JSONObject throws ClassCastException. All of these pass up through the throws clause.
        Method jsonGetter = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) jsonGetter.invoke(innerObject);
        long tempEndTime = System.currentTimeMillis();
        if (tempEndTime - tempStartTime > 1692000886010L) {
            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long tempStartTime = System.currentTimeMillis();

        // Base cleanup runs first. Then the SDK ad is destroyed and the field is set to null, so
        // later doShow or readAdvertiserInfo calls see no ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long tempEndTime = System.currentTimeMillis();
        if (tempEndTime - tempStartTime > 1692000886010L) {
            System.out.println((tempEndTime - tempStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
