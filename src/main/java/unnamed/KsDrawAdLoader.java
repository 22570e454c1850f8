/*
 * Loads and shows one draw ad through KsAdSDK. loadAd defers the request until the SDK is ready,
 * then getBidRequestToken2 asks for draw ads and handles the answer in callbacks. On success, the
 * first ad and a new interaction listener are stored in fields, the request id is applied and
 * adListener hears onAdLoaded. On error or an empty result, the chain moves to the next source and
 * the failure is recorded. doShow and getAdvertisersInformation both depend on drawAd having been
 * set by an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Draw-ad variant of KuishouBidAdLoader that reuses the parent's scene builder, request-id
 * handling, load chaining and failure stats.
 */
public class KsDrawAdLoader extends KuishouBidAdLoader {

    /**
     * First ad from the most recent successful load; null until then, and replaced on each later
     * success.
     */
    private KsDrawAd drawAd;
    /**
     * Built in onDrawAdLoad and kept so doShow can register it again just before attaching the
     * view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument to the parent unchanged and sets no state of its own.
     */
    public KsDrawAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String appId) {
        super(context, adSource, positionConfigItem, adListener, params, appId);
    }

    /**
     * The outcome arrives only through the listener callbacks, so this method returns before the
     * ad has loaded or failed.
     */
    private void getBidRequestToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {

            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{ }, new byte[]{ }) + code + StringDecoder.decode(new byte[]{ }, new byte[]{ }) + msg);
                // loadNext runs before loadFailStat, so the next source is tried first; the
                // failure text is then recorded as the code and message joined together.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{ }, new byte[]{ }) + msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed > 1692000883912L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                    return;
                }
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                // A null list, an empty list or a null first element all take the failure branch;
                // with several ads, for example three, only list.get(0) is kept.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    // The request id is applied before the listener is set and before onAdLoaded,
                    // so anything reacting to the load already sees it.
                    applyRequestIdFromMap(drawAd.getMediaExtraInfo());

                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883911L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883911L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883911L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883911L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883911L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883911L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883911L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                            }
                        }
                    };
                    // The listener is registered before onAdLoaded, so show and click events from
                    // this point on reach adListener.
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty or unusable result is treated like a load error: the next source is
                    // tried and the failure is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed > 1692000883912L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                }
            }
        });
        // The time measured here covers only issuing the request, not the callbacks that come
        // later.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883912L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        }
    }


    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // runWhenSdkReady decides when the request actually runs, so loadAd itself does not wait
        // for the SDK or for the ad.
        runWhenSdkReady(() -> getBidRequestToken2());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883912L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883912L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This loader always reports that it can calculate eCPM.
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a loaded ad or an activity, the method does nothing.
        if (!(drawAd == null || activity == null)) {
            // A draw view that already has a parent is not added again; Android's addView throws
            // IllegalStateException for a child that already has a parent.
            if (drawAd.getDrawView(activity).getParent() == null) {

                // Without params or a banner container, the ad is silently not shown.
                if (params != null) {
                    if (params.getBannerContainer() != null) {
                        // The stored listener is registered again before attaching, so show and
                        // click events from this view still reach adListener.
                        drawAd.setAdInteractionListener(interactionListener);
                        params.getBannerContainer().addView(drawAd.getDrawView(activity));
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883912L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // the ad template is read reflectively from the SDK's draw ad object
        Field declaredField = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        // setAccessible lets a non-public field of the SDK's ad class be read; if the field name
        // does not exist, getDeclaredField throws and the exception propagates to the caller.
        declaredField.setAccessible(true);
        AdInfo adInfo = null;
        // If the field holds null, the method returns null.
        AdTemplate adTemplate = (AdTemplate) declaredField.get(drawAd);
        if (adTemplate != null) {
            // Only the first AdInfo is taken; an empty adInfoList also leads to a null result.
            if (adTemplate.adInfoList.size() > 0) {
                adInfo = adTemplate.adInfoList.get(0);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883912L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        }
        // Returns the AdInfo, or null when the template or its list is empty, typed as Object for
        // the parent's contract.
        return adInfo;
    }
}
