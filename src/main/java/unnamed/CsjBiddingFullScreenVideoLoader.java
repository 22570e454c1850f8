/*
 * Loads and shows a bidding full-screen video ad through the TT ad SDK. getBidId fetches a bidding
 * token, and loadAd requests the ad asynchronously. On success the ad and its interaction listener
 * are kept in fields that doShow reuses; on failure the loader hands off through loadNext.
 * Playback callbacks are forwarded to the shared adListener and the video tips controller. doShow
 * and getAdvertisersInformation both depend on a loaded ad, and destroy drops that reference.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲竞价全屏视频广告加载器
 */
public class CsjBiddingFullScreenVideoLoader extends BiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy. While it is null, doShow does
     * nothing and getAdInfo fails with a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so that doShow can register the same callbacks again
     * right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments go straight to the base loader; this class adds no setup of its own.
     */
    public CsjBiddingFullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,requestId);
    }

    @Override
    protected String getBidId() {
        long startTime = System.currentTimeMillis();

        // The token is taken for the same slot that loadAd later requests, so both refer to one ad
        // placement. The boolean and the 8 are passed to the SDK unchanged.
        String token = TTAdSdk.getAdManager().getBiddingToken(getAdSlot(),true, 8);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1692000886016l) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        TTAdNative ttAdNative = getAdNative();
        // The load is asynchronous, so loadAd returns before any callback runs and the result only
        // arrives through the listener below.
        ttAdNative.loadFullScreenVideoAd(getAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();

                // Logs the SDK error code and message together with sceneAdId and positionId, so a
                // failure can be traced to its placement.
                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // The next source is started before the failure is recorded, so the fallback does
                // not wait on statistics reporting.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1692000886016l) {
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();

                // Only logs that the video is cached; readiness is reported to adListener in
                // onFullScreenVideoAdLoad, not here.
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1692000886016l) {
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1692000886016l) {
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();

                //获取到广告实例
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stores the ad so that doShow, destroy and getAdInfo can reach it after this
                // callback returns.
                fullScreenVideoAd = ttFullScreenVideoAd;

                // Reads the ad's media extra info so that request IDs are applied before any show
                // or click events are reported.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                //设置广告交互监听回调
                fullScreenVideoAd.setDownloadListener(new DownloadStatusListener(CsjBiddingFullScreenVideoLoader.this));
                // Each callback forwards one SDK playback event to adListener, and each null check
                // lets the ad still play when no listener was given.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Shows tips on screen when the ad appears. When params is null the tips
                        // text is the empty string, so showTips is still called.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed > 1692000886016l) {
                            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed > 1692000886016l) {
                            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is sent before onAdClosed on every close, whether or
                            // not the video was watched to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed > 1692000886016l) {
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Tells the tips controller that playback has ended, even when adListener
                        // is null.
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed > 1692000886016l) {
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed > 1692000886016l) {
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached right after loading; doShow attaches it again in case
                // it was replaced in the meantime.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // The ad is reported as loaded only after its listeners are in place, so a
                    // show triggered from onAdLoaded already has working callbacks.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1692000886016l) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1692000886016l) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1692000886016l) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false, so this loader is not reported as a video source to the base class.
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Does nothing when no ad has loaded yet, after destroy, or when there is no activity to
        // show it in.
        if (fullScreenVideoAd != null && activity != null) {
            //设置广告交互监听回调
            fullScreenVideoAd.setDownloadListener(new DownloadStatusListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad with the GAME_GIFT_BONUS scene and a null scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1692000886016l) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // The base class is cleaned up first, and then the ad reference is dropped.
        // interactionListener stays set, but doShow cannot use it until a new load sets
        // fullScreenVideoAd again.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1692000886016l) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        // Reports the source type as INTERACTION, not as a video type, which matches isVideo
        // returning false.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1692000886016l) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Requires a loaded ad. Any missing field or method, a failed invoke, or a result that is not
     * a JSONObject is thrown to the caller unchanged.
     */
    protected JSONObject getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();

        // 通过反射读取广告对象内部字段，再调用其方法取得 JSON 信息
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so access checks must be turned off before it can be read.
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenVideoAd);
        // The method is looked up on the runtime class of the field's value, and it is called with
        // no arguments.
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) infoMethod.invoke(fieldValue);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1692000886016l) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Hands back the JSON from getAdInfo unchanged, and any exception it throws reaches the
        // caller.
        Object json = getAdInfo();

        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1692000886016l) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
