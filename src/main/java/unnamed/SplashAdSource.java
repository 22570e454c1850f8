/*
 * Loads a full-screen splash ad through the ad SDK's native loader and plugs it into the
 * BiddingAdLoader lifecycle. loadAd builds a slot with createAdSlot and requests the ad with a
 * 5000 ms timeout. On render success it stores the ad in splashAd and forwards show, click and
 * close events to adListener, while a load or render failure hands off to loadNext. doShow later
 * places the stored ad in the banner container and, when useIcon is set, prepares the small
 * floating "click eye" window through the shared SplashClickEyeManager singleton. doShow,
 * getAdJson and getAdInstance all read splashAd, so they depend on a render success having
 * happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SplashAdSource extends BiddingAdLoader {

    /**
     * Assigned only in onSplashRenderSuccess, so it stays null until an ad has rendered; doShow
     * does nothing while it is null.
     */
    private CSJSplashAd splashAd;
    /**
     * Read once from the position config; it picks how createAdSlot builds the slot and whether
     * closing and showing involve the floating window.
     */
    private final boolean useIcon;
    private ClickEyeListener clickEyeListener;
    /**
     * Assigned only in showClickEye, so showDebugToast skips its check when the floating window
     * was never prepared.
     */
    private SplashClickEyeManager clickEyeManager;
    /**
     * Delegates to getAdJson, so it throws whatever the reflective lookup throws and needs
     * splashAd to be set.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        JSONObject adJson = getAdJson();
        return adJson;
    }
    public SplashAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkParams, String adm) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, adm);
        useIcon = positionConfigItem.isUseIcon();
    }


    /**
     * Requests a bidding token for the same slot that loadAd would request; the true flag and the
     * 3 are passed through to getBiddingToken unchanged.
     */
    @Override
    protected String getBidId() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
        return biddingToken;
    }


    @Override
    protected void loadAd() {
        AdSlot adSlot = createAdSlot();
        // The trailing 5000 passed to loadSplashAd is the load timeout in milliseconds.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Kept empty on purpose: a load is reported to adListener only once the ad has
            // rendered, not when the material is cached.
            @Override
            public void onSplashLoadSuccess() {
                //请处理广告素材缓存成功回调
            }

            //加载出错回调
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // loadNext runs first so the next source starts at once; the failure stat then
                // joins the error code and message.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }

            //广告素材加载到位（图片下载等）回调
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                //获取SplashView
                splashAd = csjSplashAd;
                // Request ids come from the ad's media extra info and are applied before
                // adListener hears that the ad loaded.
                applyRequestIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) adListener.onAdLoaded();
                // Only interaction type 4 gets a download listener bound to this source; all other
                // types get none.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AdDownloadListener(SplashAdSource.this));
                }
                //设置SplashView的交互监听器
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdShowed();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdClicked();
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}) + i);
                        showDebugToast();
                        if (i == 1) {//点击跳过
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            if (adListener != null) adListener.onAdClosed();
                        } else if (i == 2 || i == 4) {//倒计时结束 或者跳转到其他页面
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            if (adListener != null) { adListener.onVideoFinish(); adListener.onAdClosed(); }
                        } else if (i == 3) {//点击了广告
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            if (adListener != null) adListener.onAdClosed();
                        }else{

                            if (adListener != null) adListener.onAdClosed();
                        }

                        // With useIcon, the manager is released only when the floating window is
                        // not showing, so a window still on screen keeps its state after the
                        // splash closes.
                        boolean showing = SplashClickEyeManager.getInstance().isShowing();
                        if (useIcon && !showing) {
                            SplashClickEyeManager.getInstance().release();
                        }
                    }
                });
            }

            //广告素材展示失败会触发onSplashRenderFail回调,
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure is handled the same way as a load failure: move to the next
                // source, then record the code and message.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }, 5000);
    }

    /**
     * With useIcon the slot is built here; otherwise buildAdSlot is used. The accepted size starts
     * at 1080x1920. If a container exists with both sides above zero, its measured size replaces
     * that default; for example, a container laid out at 720x400 gives 720x400. A container not
     * yet laid out (0x0) falls back to the app screen size, and with no container the 1080x1920
     * default stays.
     */
    private AdSlot createAdSlot() {
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);//这个参数表示请求的广告尺寸的宽高（单位px），高（单位px），
            ViewGroup bannerTemplate = params.getBannerContainer();
            if (bannerTemplate != null) {
                int imageWidth = bannerTemplate.getWidth();
                int imageHeight = bannerTemplate.getHeight();
                if (imageWidth > 0 && imageHeight > 0) {
                    builder.setImageAcceptedSize(imageWidth, imageHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A non-empty adm attaches the bid response, so the load uses the already won bid.
            if (!TextUtils.isEmpty(adm)) {
                builder.withBid(adm);
            }
            configureAdSlot(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        return adSlot;
    }

    /**
     * Acts only when useIcon is set and showClickEye has prepared the manager. It always logs the
     * showing state, but shows a toast only in debug mode when the window is not showing.
     */
    private void showDebugToast() {
        if (useIcon) {
            if (clickEyeManager != null) {
                boolean showing = clickEyeManager.isShowing();
                String msg = StringDecoder.decrypt(new byte[]{}, new byte[]{}) + showing;
                AppLogger.logWarn(null,msg);
                if (AdCoreConfig.isDebugMode() && !showing) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            AppLogger.logDebug(null,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    /**
     * Silently does nothing when splashAd, params or the container is missing. Otherwise it puts
     * the splash in the container, then prepares the floating window from the SDK's splash view
     * when useIcon is set.
     */
    @Override
    protected void doShow(Activity activity) {
        if (splashAd != null) {
            if (params != null && params.getBannerContainer() != null) {
                splashAd.showSplashView(params.getBannerContainer());
                if (useIcon) {
                    AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    showClickEye(activity, splashAd, splashAd.getSplashView());
                } else {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
               }

            }

        }
    }

    /***
     * 只适合开屏
     */
    private void showClickEye(Activity activity, CSJSplashAd ad, View splashView) {
        // Without an ad or a splash view there is nothing to shrink into a floating window, so no
        // listener is registered.
        if (ad == null || splashView == null) {
            return;
        }
        // The listener keeps the container and splash view so the window can later animate from
        // them. The animation flag from params decides whether startClickEye does anything.
        clickEyeListener = new ClickEyeListener(activity, ad, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeListener);
        clickEyeManager = SplashClickEyeManager.getInstance();
        // The manager receives the activity window's decor view together with the ad and its
        // splash view.
        clickEyeManager.prepare(ad, splashView,activity.getWindow().getDecorView());
    }

    /**
     * Receives the SDK's floating-window events: ready starts the animation, and close releases
     * the shared manager.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private static final String TAG = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        /**
         * Held softly so the listener does not keep the activity alive; the methods below return
         * early once it is cleared.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private View clickEyeView;
        private ViewGroup container;
        private boolean useAnim = false;

        public ClickEyeListener(Activity activity, CSJSplashAd csjSplashAd, ViewGroup container, View splashView, boolean useAnim) {
            this.activityRef = new SoftReference<Activity>(activity);
            this.splashAd = csjSplashAd;
            this.container = container;
            this.clickEyeView = splashView;
            this.useAnim = useAnim;
        }

        private void finishActivity(){
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            AppLogger.logDebug(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));

            // Marked ready on the singleton before the animation starts, so the manager already
            // sees the ready state while animating.
            SplashClickEyeManager.getInstance().setReady(true);
            startClickEye(ad);

        }

        @Override
        public void onSplashClickEyeClick() {
            AppLogger.logDebug(TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            AppLogger.logDebug(TAG,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isShowing();
            manager.release();//悬浮窗先隐藏
        }


        private void startClickEye(CSJSplashAd ad) {
            Activity activity = activityRef.get();
            // The animation needs a live activity, the ad and the container; if any is gone, no
            // floating window is shown.
            if (activity == null || splashAd == null || container == null) {
                return;
            }
            if (!useAnim) {// 不使用动画时不展示悬浮窗
                return;
            }
            // Animates the splash view into the container. When the animation ends, the SDK's
            // floating view is shown in that container and the manager is released.
            SplashClickEyeManager.getInstance().startAnimation(clickEyeView, container, new SplashClickEyeManager.AnimationCallback() {
                @Override
                public void onAnimationStart(int time) {
                }

                @Override
                public void onAnimationEnd() {
                    //使用悬浮广告View显示
                    ad.showSplashClickEyeView(container);
                    //开屏可以关闭浮窗
                    SplashClickEyeManager.getInstance().release();
                }
            });
        }
    }
    // 通过反射读取 SDK 内部对象的 JSON 信息
    protected JSONObject getAdJson() throws Throwable {
        // Reads a declared field of splashAd's superclass, makes it accessible, then calls a
        // no-argument declared method on that field's value and casts the result to JSONObject. A
        // null splashAd, a missing field or method, or a different return type each surface as a
        // thrown Throwable.
        Field mApp = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        mApp.setAccessible(true);
        Object cpmBean = mApp.get(splashAd);
        Method toJson = cpmBean.getClass().getDeclaredMethod(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject)toJson.invoke(cpmBean);
        return jsonObject;
    }
    /**
     * Returns the rendered ad, or null before onSplashRenderSuccess has run.
     */
    @Override
    protected Object getAdInstance() {
        return splashAd;
    }
}
