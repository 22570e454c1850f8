/*
 * Loads a CSJ full-screen video and shows it as a reward video ad. loadAd requests the ad with the
 * slot from buildAdSlot8, and on load keeps both the ad and a new interaction listener. doShow
 * later re-attaches them and shows the ad in the given activity. getBidId asks the SDK for a
 * bidding token built from the same slot, and the slot carries the inherited adm markup when that
 * is set. SDK callbacks are forwarded to adListener and drive the video tips overlay. Every method
 * times itself and prints the time only past a fixed threshold.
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
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjRewardFullScreenVideoWorker extends BiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad. Until then doShow does nothing, and
     * extractMediaExtraInfo throws NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept so doShow can attach the same listener again before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long localEndsWithPart = System.currentTimeMillis();
        Object localAdvertisersInformation = extractMediaExtraInfo();
        long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
        if (localPackagePart > 1692000886017L) {
            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return localAdvertisersInformation;
    }

    public CsjRewardFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected String getBidId() {
        long localEndsWithPart = System.currentTimeMillis();
        // Uses the same slot builder as loadAd, so the token describes the same code id, size and
        // orientation.
        String localBiddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 8);
        long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
        if (localPackagePart > 1692000886017L) {
            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return localBiddingToken;
    }

    @Override
    protected void loadAd() {
        long localEndsWithPart = System.currentTimeMillis();
        // buildAdSlot8 reads adm at call time, so bid markup that is set before loadAd turns this
        // into a load of the bid-won ad.
        AdSlot adSlot = buildAdSlot8();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long localEndsWithPart = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                // Hands over to the next source before recording the failure statistic; the
                // statistic text joins the error code and the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
                if (localPackagePart > 1692000886017L) {
                    System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long localEndsWithPart = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                // Stored before adListener.onAdLoaded below, so a show triggered by that callback
                // finds the ad.
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Takes the request ids from the SDK's media extra map of the loaded ad.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events of the ad are reported through a listener bound to this worker.
                fullScreenVideoAd.setDownloadListener(new DownloadStatusListener(CsjRewardFullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long localStartsWithPart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tips text from params, or "" when params is null;
                        // onVideoComplete hides it.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long localPackagePart = System.currentTimeMillis() - localStartsWithPart;
                        if (localPackagePart > 1692000886017L) {
                            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long localVariablePart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long localPackagePart = System.currentTimeMillis() - localVariablePart;
                        if (localPackagePart > 1692000886017L) {
                            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long localSuperPart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            // onRewardFinish fires on every close, before onAdClosed, whether or
                            // not the video played to the end or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long localPackagePart = System.currentTimeMillis() - localSuperPart;
                        if (localPackagePart > 1692000886017L) {
                            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long localSuperPart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                        long localPackagePart = System.currentTimeMillis() - localSuperPart;
                        if (localPackagePart > 1692000886017L) {
                            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        long localSuperPart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long localPackagePart = System.currentTimeMillis() - localSuperPart;
                        if (localPackagePart > 1692000886017L) {
                            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }

                    }
                };
                // The listener is installed before adListener.onAdLoaded, so events from a show
                // started inside that callback are still forwarded.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
                if (localPackagePart > 1692000886017L) {
                    System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long localEndsWithPart = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
                if (localPackagePart > 1692000886017L) {
                    System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long localEndsWithPart = System.currentTimeMillis();
                long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
                if (localPackagePart > 1692000886017L) {
                    System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
        if (localPackagePart > 1692000886017L) {
            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Slot for both loading and bidding: the code id is positionId, the expected express view size
     * is 500 by 500, deep links are allowed and the orientation is vertical. configureAdSlot lets
     * the superclass adjust the builder last, before build.
     */
    private AdSlot buildAdSlot8() {
        long localEndsWithPart = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告id
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL); //设置媒体的广告view方向
        // withBid is added only for non-empty adm, so a normal load omits it.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        configureAdSlot(builder);
        AdSlot builtSlot = builder.build();
        long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
        if (localPackagePart > 1692000886017L) {
            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return builtSlot;
    }


    @Override
    protected boolean isVideo() {
        long localEndsWithPart = System.currentTimeMillis();
        long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
        if (localPackagePart > 1692000886017L) {
            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long localEndsWithPart = System.currentTimeMillis();
        // Needs both a loaded ad and an activity, otherwise it silently does nothing. A new
        // download listener and the stored interaction listener are set before each show, and the
        // ad is shown with the GAME_GIFT_BONUS scene and no custom scene name.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new DownloadStatusListener(CsjRewardFullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }
        long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
        if (localPackagePart > 1692000886017L) {
            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long localEndsWithPart = System.currentTimeMillis();
        // Reported as REWARD_VIDEO even though the SDK object is a full-screen video ad, so the
        // rest of the pipeline handles it as a reward video.
        AdSourceType localAdSourceType = AdSourceType.REWARD_VIDEO;
        long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
        if (localPackagePart > 1692000886017L) {
            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return localAdSourceType;
    }

    // Reads a private field of the SDK ad object by reflection and converts it to JSON
    protected JSONObject extractMediaExtraInfo() throws Throwable {
        long localEndsWithPart = System.currentTimeMillis();
        // getDeclaredField looks only at the ad object's runtime class, not its superclasses. A
        // missing field or method throws NoSuchFieldException or NoSuchMethodException, and a null
        // field value throws NullPointerException.
        Field mediaExtraField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Needed because the field is not public; without it, get throws IllegalAccessException.
        mediaExtraField.setAccessible(true);
        Object mediaExtraObj = mediaExtraField.get(fullScreenVideoAd);
        // Looks up a method with no parameters on the field value's own class; a result that is
        // not a JSONObject fails the cast with ClassCastException.
        Method toJSONMethod = mediaExtraObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject result = (JSONObject) toJSONMethod.invoke(mediaExtraObj);
        long localPackagePart = System.currentTimeMillis() - localEndsWithPart;
        if (localPackagePart > 1692000886017L) {
            System.out.println(localPackagePart + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
