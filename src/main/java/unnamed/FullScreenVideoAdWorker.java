/*
 * Adapts the TTAdSdk full-screen video ad to the BiddingAdLoader flow: buildAdSlot describes the
 * request, getBidId turns that slot into a bidding token, and loadAd sends the same kind of slot
 * to the SDK. A successful load stores the ad in fullScreenVideoAd and creates
 * interactionListener, which forwards show, click, close, completion and skip events to adListener
 * and shows or hides video tips. doShow plays the ad only after such a load has stored it, and
 * attaches both listeners again before showing. getAdvertisersInformation reads JSON held inside
 * the loaded ad by reflection, so it also depends on an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * Description:Csj全屏视频sdk映射
 */
public class FullScreenVideoAdWorker extends BiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and null until a load succeeds; doShow and
     * readMediaExtraInfo both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and reused by doShow, so events from any later show go
     * through the same forwarding code.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * All arguments go straight to BiddingAdLoader; the worker keeps no state of its own until
     * loadAd runs.
     */
    public FullScreenVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfig, adListener, params, sceneAdId);
    }

    @Override
    protected String getBidId() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh slot is built for the token, so it has the same code id, size, orientation and
        // adm bid data that loadAd would send.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000886015L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The slot is built at call time, so the current adm and whatever configureAdSlot sets are
        // read now, not when the worker was created.
        AdSlot adSlot = buildAdSlot();
        // Success or failure comes back only through this listener; loadAd itself reports nothing
        // to the caller.
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[0], new byte[0]) + sceneAdId + StringDecoder.decode(new byte[0], new byte[0]) + positionId + StringDecoder.decode(new byte[0], new byte[0]) + i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                // loadNext runs before loadFailStat, so whatever it starts is already under way
                // when the failure is recorded.
                loadNext();
                // The stat text is the numeric error code i joined to the SDK message str by a
                // fixed string from StringDecoder.
                loadFailStat(i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1692000886015L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[0], new byte[0]) + sceneAdId + StringDecoder.decode(new byte[0], new byte[0]) + positionId);
                // Stored before anything else runs, because applyRequestIds, the download listener
                // and doShow all go through this field.
                FullScreenVideoAdWorker.this.fullScreenVideoAd = ad;
                // Request ids are taken from getMediaExtraInfo of the ad that just loaded.
                FullScreenVideoAdWorker.this.applyRequestIds(FullScreenVideoAdWorker.this.fullScreenVideoAd.getMediaExtraInfo());
                FullScreenVideoAdWorker.this.fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
                // The callbacks capture adListener, params and application from the worker, and
                // each checks adListener for null before forwarding.
                FullScreenVideoAdWorker.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + sceneAdId + StringDecoder.decode(new byte[0], new byte[0]) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // A null params shows tips with an empty string instead of failing;
                        // onVideoComplete is the only callback here that hides them.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1692000886015L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1692000886015L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every close sends onRewardFinish first and then onAdClosed, whether
                            // or not onVideoComplete fired before it.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1692000886015L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1692000886015L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1692000886015L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attaching at load time puts the listener in place before any show call; doShow
                // sets it again.
                FullScreenVideoAdWorker.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdWorker.this.interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the ad, request ids and both listeners are set,
                    // so a listener may call show from inside it.
                    adListener.onAdLoaded();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1692000886015L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1692000886015L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1692000886015L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000886015L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every request uses positionId as the SDK code id, asks for a 500 by 500 express size and
        // enables deep links.
        AdSlot.Builder supportDeepLink = new AdSlot.Builder().setCodeId(this.positionId).setExpressViewAcceptedSize(500.0f, 500.0f).setSupportDeepLink(true);
        // Orientation is fixed to vertical for every request.
        supportDeepLink.setOrientation(TTAdConstant.VERTICAL);
        // Only a non-empty adm is attached through withBid; a null or empty value gives a request
        // with no bid data.
        if (!TextUtils.isEmpty(adm)) {
            supportDeepLink.withBid(adm);
        }
        // configureAdSlot runs last before build, so it can change any setting made above.
        configureAdSlot(supportDeepLink);
        AdSlot build = supportDeepLink.build();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000886015L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000886015L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the base class treats this source as a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no loaded ad or no Activity, nothing is shown and no callback fires, so an early
        // show fails silently.
        if (this.fullScreenVideoAd == null || activity == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1692000886015L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A new download listener bound to this worker replaces the one set at load, on each show.
        this.fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
        this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
        // The ad is shown with the GAME_GIFT_BONUS scene constant and a null scene string.
        this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1692000886015L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always FULL_VIDEO, whatever the slot settings are.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000886015L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads the ad's inner JSON data through reflection on an SDK-internal field and method
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // getClass on a null fullScreenVideoAd throws NullPointerException, so this fails before a
        // successful load; the field name comes from StringDecoder.
        Field declaredField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.fullScreenVideoAd);
        // The field's value is queried through a no-argument declared method and the result cast
        // to JSONObject; a missing member or a result of another type throws, and the exception
        // reaches the caller.
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(obj);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000886015L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is caught here, so any reflection failure from readMediaExtraInfo leaves as the
        // declared Throwable.
        JSONObject readMediaExtraInfo = readMediaExtraInfo();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692000886015L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readMediaExtraInfo;
    }
}
