/*
 * Loads and shows a full-screen interstitial through the com.qq.e ads SDK, on top of the
 * reward-video loader it extends, and turns SDK callbacks into calls on the shared IAdListener.
 * loadAd needs a non-null activity. It builds one UnifiedInterstitialADListener, creates the
 * UnifiedInterstitialAD with or without the adm payload, and starts the request. The
 * interstitialAd field this produces is used by every later step: the receive callback reads its
 * price and extras, doShow displays it, the bidding methods report through it, destroy releases
 * it, and extractJsonResponse reads its internal response JSON by reflection. A failed load hands
 * off to loadNext and records the failure with loadFailStat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAd extends GdtRewardVideoLoader {
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject information = extractJsonResponse();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return information;
    }

    /**
     * Created anew by each loadAd that gets past the activity check, replacing any earlier object.
     * It stays null until a load reaches construction, which is why doShow, both bidding reports
     * and destroy check it first.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument straight to the reward-video loader; CsjCodeId is only forwarded, not
     * read in this class.
     */
    public GdtInterstitialAd(Context context, AdSource supplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String CsjCodeId) {
        super(context, supplier, positionConfigItem, adListener, adWorkerParams, CsjCodeId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            String errorMsg = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, errorMsg);
            // Hands off through loadNext before recording the failure with the same message that
            // was logged. The early return below leaves interstitialAd untouched, so it is still
            // null on a first load.
            loadNext();
            loadFailStat(errorMsg);
            if (AdCoreConfig.getInstance().isToastEnabled()) {
                // Shown only when the core config enables toasts; the text joins a prefix,
                // sceneAdId, a space and the same error message.
                Toast.makeText(context,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000886043L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedInterstitialADListener gdtListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestExtras(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Each media callback only logs, except onVideoComplete, which also forwards to
                // adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886043L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null,
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886043L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886043L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886043L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null,
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886043L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Video completion is the only media event passed on to adListener.
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886043L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //视频播放出错
                    @Override
                    public void onVideoError(AdError error) {
                        long startTime = System.currentTimeMillis();
                        // When error is null the message is only the prefix; otherwise the SDK
                        // message and code are appended after their own labels. This path only
                        // logs: a playback error neither fails the load nor closes the ad.
                        String errorMsg = StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + ((error != null) ? StringDecoder.decode(new byte[]{},
                                new byte[]{}) + (error.getErrorMsg())
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + error.getErrorCode() : "");
                        AppLogger.logInfo(null, errorMsg);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886043L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //视频落地页被打开
                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null,
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886043L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //视频落地页被关闭
                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000886043L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //视频缓存完毕
            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                // Exposure, not onADOpened, is the event that reports the ad as shown to
                // adListener.
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Every close also reports onRewardFinish, before onAdClosed, whether or not
                    // the video played to the end, so listeners written for the reward-video base
                    // get both events in that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application is not passed on to adListener.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                // Opening is only logged; the shown event comes from onADExposure.
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告加载失败
            @Override
            public void onNoAD(AdError adError) {
                // A failed request is first reported with sendTrackingRequest("", 0, 3), then
                // logged. It then hands off through loadNext and records the failure as the error
                // code, a separator and the SDK message.
                long startTime = System.currentTimeMillis();
                //上报服务器请求失败
                sendTrackingRequest("", 0, 3);
                AppLogger.logInfo(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError.getErrorMsg()));
                // As in the missing-activity branch, loadNext is called before loadFailStat.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError.getErrorMsg()));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 渲染成功回调
             */
            @Override
            public void onRenderSuccess() {
                // The render result is not acted on; whether the load succeeds is decided only by
                // onADReceive and onNoAD.
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 渲染失败回调
             */
            @Override
            public void onRenderFail() {
                // A render failure neither calls loadNext nor records a failure.
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty treats null and "" alike, so either one selects the plain constructor.
        // A non-empty adm is passed as the last argument, with null in the slot before it.
        if (TextUtils.isEmpty(adm)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtListener, null, adm);
        }
        // Only starts the request; the outcome comes back through gdtListener, and interstitialAd
        // is already assigned by the time the callbacks read it.
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();

        if (interstitialAd != null) {
            interstitialAd.sendWinNotification((int) (getEcpm() * 100));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (interstitialAd != null) {

            interstitialAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String winEcpm, int loseReason) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLogger.logDebug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loseReason);
            interstitialAd.sendLossNotification(loseReason, 1, winEcpm);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows five fields by name. The first is looked up on the grandparent class of
     * interstitialAd, the next three on each value's own runtime class, and the last on the
     * superclass of the fourth value, whose content is cast to JSONObject. A null value at any hop
     * fails on the next getClass call, and a value of another type fails the cast, so callers get
     * an exception rather than a partial result.
     */
    protected JSONObject extractJsonResponse() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks a chain of private SDK fields by reflection down to the response JSON
        Object outerValue =
                ReflectUtil.getFieldValue(interstitialAd,
                        interstitialAd.getClass().getSuperclass().getSuperclass(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        // From here on, each lookup uses the runtime class of the value just read, so the walk
        // depends on the concrete types the SDK builds at run time.
        Object middleValue =
                ReflectUtil.getFieldValue(outerValue, outerValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerValue =
                ReflectUtil.getFieldValue(middleValue, middleValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innermostValue =
                ReflectUtil.getFieldValue(innerValue, innerValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This field is declared on the parent of the fourth value's class, so the lookup goes
        // through getSuperclass rather than the value's own class. A null here is returned as is,
        // because casting null does not fail.
        JSONObject response = (JSONObject) ReflectUtil
                .getFieldValue(innermostValue, innermostValue.getClass().getSuperclass(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }
}
