/*
 * Loads one native express banner through the ad SDK's NativeExpressAD, sized to the host's banner
 * container, and forwards the SDK's callbacks to the shared IAdListener. A successful load stores
 * the first returned view in expressAdView, which every later step reads: bidding win and loss
 * reports, showing, destroying and the reflective extra-info lookup. The call order the code needs
 * is loadAd, then doShow or the bidding reports once onADLoaded has run. When the container is
 * removed, ViewDestroyHelper is handed destroyAd for the shown view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.ViewDestroyHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Banner variant that reuses the loader base class for its context, params, positionId, adm and
 * listener fields and overrides only the load, show, bidding and extra-info steps.
 */
public class GdtNativeExpressBannerAd extends GdtRewardVideoLoader {
    /**
     * Set only in onADLoaded; until then it is null, so the bidding reports, doShow and destroyAd
     * do nothing.
     */
    private NativeExpressADView expressAdView;

    /**
     * Returns the JSONObject from extractExtraInfo and lets its Throwable propagate, so it shares
     * that method's precondition that a view has already loaded.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimerOutTS = System.currentTimeMillis();
        Object result = extractExtraInfo();
        long elapsed = System.currentTimeMillis() - startTimerOutTS;
        if (elapsed > 1692000886045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public GdtNativeExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkName);
    }

    /**
     * Builds the listener, works out the width, then creates the NativeExpressAD and starts the
     * request; results arrive only through the listener callbacks.
     */
    @Override
    protected void loadAd() {
        long startTimerOutTS = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                long startTimerOutTS = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or null list counts as a failed load and hands off to loadNext, without
                // notifying adListener.
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                } else {
                    // Only the first view is kept, which matches loadAD(1) below asking for a
                    // single ad.
                    expressAdView = adList.get(0);
                    AdData adData = expressAdView.getBoundData();
                    // Price data is applied only when the SDK bound AdData to the view; otherwise
                    // the price stays as the base class left it.
                    if (adData != null) {
                        applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    applyRequestExtras(expressAdView.getExtraInfo());
                    // Marked loaded before adListener.onAdLoaded runs, so a listener that checks
                    // the flag or shows the ad straight away sees the loaded state.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTimerOutTS;
                if (elapsed > 1692000886045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long startTimerOutTS = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTimerOutTS;
                if (elapsed > 1692000886045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long startTimerOutTS = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTimerOutTS;
                if (elapsed > 1692000886045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long startTimerOutTS = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's exposure callback is what reports the ad as shown to the listener, not
                // doShow itself.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTimerOutTS;
                if (elapsed > 1692000886045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startTimerOutTS = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTimerOutTS;
                if (elapsed > 1692000886045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startTimerOutTS = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTimerOutTS;
                if (elapsed > 1692000886045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startTimerOutTS = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTimerOutTS;
                if (elapsed > 1692000886045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTimerOutTS = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Tracking is sent first, then loadNext moves on, and only after that is the
                // failure recorded with the SDK's error code and message.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTimerOutTS;
                if (elapsed > 1692000886045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The Activity is preferred when present; with no Activity the application context is used
        // instead.
        ContextWrapper activity = this.activity;
        Context context = activity == null ? this.application : activity;
        // Fallback width in dp, used when there is no container or it has not been laid out yet,
        // since an unmeasured view reports width 0.
        int width = 320;
        if (this.params != null && this.params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            // The usable width excludes horizontal padding and is converted to dp for ADSize. For
            // example, a 1080 px container with 24 px padding on each side leaves 1032 px, which
            // is 344 dp at density 3.
            int viewWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if(viewWidth > 0){
                width = SizeUtils.px2dp(viewWidth);
            }
        }
        NativeExpressAD nativeExpressAD = null;
        // TextUtils.isEmpty treats null and "" alike; only a non-empty adm is passed to the
        // five-argument constructor.
        if(TextUtils.isEmpty(adm)){
            nativeExpressAD = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener);
        }else{
            nativeExpressAD = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener, adm);
        }
        // Video creatives start on their own only on Wi-Fi, and always start muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        nativeExpressAD.loadAD(1);
        long elapsed = System.currentTimeMillis() - startTimerOutTS;
        if (elapsed > 1692000886045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the stored eCPM times 100, cast to int, so the fraction is truncated: 12.345 becomes
     * 1234. Nothing is sent if no view has loaded.
     */
    @Override
    protected void reportBiddingWin() {
        long startTimerOutTS = System.currentTimeMillis();
        if(expressAdView != null){
            expressAdView.sendWinNotification((int) (getEcpm() * 100));
        }
        long elapsed = System.currentTimeMillis() - startTimerOutTS;
        if (elapsed > 1692000886045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports support, with no check on whether a price was actually applied.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimerOutTS = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTimerOutTS;
        if (elapsed > 1692000886045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Logs the loss details and then passes winPrice, the constant 1 and winBidder to the SDK, but
     * only when a view was loaded.
     */
    @Override
    protected void reportBiddingLoss(String winBidder, int winPrice) {
        long startTimerOutTS = System.currentTimeMillis();
        if(expressAdView != null){
             AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winBidder + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
             expressAdView.sendLossNotification(winPrice,1,winBidder);
        }
        long elapsed = System.currentTimeMillis() - startTimerOutTS;
        if (elapsed > 1692000886045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The view is rendered and attached only when it has loaded, has no parent yet and a container
     * is configured; otherwise the call does nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTimerOutTS = System.currentTimeMillis();
        if (expressAdView != null) {
            // The parent check stops a second doShow from adding the same view again, which
            // Android rejects for a view that already has a parent.
            if (expressAdView.getParent() == null && params != null) {
                ViewGroup viewGroup = params.getBannerContainer();
                if(viewGroup != null){
                    expressAdView.render();
                    // A full-width, wrap-height wrapper is centred in the container, and the ad
                    // view is centred inside it at its own size, so a view narrower than the
                    // container sits in the middle.
                    FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    FrameLayout frameLayout = new FrameLayout(activity);
                    p2.gravity = Gravity.CENTER;
                    viewGroup.addView(frameLayout,p2);
                    FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    p1.gravity = Gravity.CENTER;
                    frameLayout.addView(expressAdView,p1);

                    // destroyAd is passed to ViewDestroyHelper together with the wrapper and the
                    // ad view.
                    ViewDestroyHelper.bindDestroy(frameLayout, expressAdView, () -> destroyAd());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTimerOutTS;
        if (elapsed > 1692000886045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the SDK view's resources; expressAdView is not cleared afterwards.
     */
    private void destroyAd(){
        long startTimerOutTS = System.currentTimeMillis();
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTimerOutTS;
        if (elapsed > 1692000886045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's private fields reflectively down to an internal JSONObject
    protected JSONObject extractExtraInfo() throws Throwable{
        // Each step reads a field by name from the class of the object before it, except the last,
        // which reads from adCore's superclass. If expressAdView is still null, getClass throws a
        // NullPointerException, so this must run after a successful load; a missing field at any
        // step fails the same way.
        long startTimerOutTS = System.currentTimeMillis();
        Object nativeInstance = ReflectUtil.getFieldValue(expressAdView, expressAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object iadData = ReflectUtil.getFieldValue(nativeInstance, nativeInstance.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adCore = ReflectUtil.getFieldValue(iadData, iadData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(adCore, adCore.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTimerOutTS;
        if (elapsed > 1692000886045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
