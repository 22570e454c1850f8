/*
 * Loads one feed ad through KsAdSDK, forwards its click, show and dislike events to the shared
 * IAdListener, and places its view in the banner container from params. loadAd builds the request
 * scene and hands it to runWhenSdkReady. The load callback then either keeps the first ad in
 * feedAd with a listener in adInteractionListener, or reports failure through loadNext and
 * loadFailStat. doShow and getAdvertisersInformation both read feedAd, so they need a load that
 * reached onAdLoaded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Feed-ad variant of KuishouBidAdLoader; the parent supplies the scene builder, SDK readiness
 * gate, request-id handling and failure reporting used here.
 */
public class KsFeedAdWorker extends KuishouBidAdLoader {

    /**
     * Assigned only in onFeedAdLoad and stays null until a load returns a usable ad; doShow skips
     * work while it is null.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can set the same listener on the ad again just before its view is
     * attached.
     */
    private KsFeedAd.AdInteractionListener adInteractionListener;
    public KsFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String userId) {
        super(ctx, adSource, positionConfigItem, adListener, params, userId);

    }
    @Override
    protected  void loadAd(){
        long currentTimeMillis = System.currentTimeMillis();
        KsScene.Builder builder = createSceneBuilder();
        // Only one ad is requested, matching the callback, which reads index 0 alone.
        builder.adNum(1);
        // The container width sizes the ad when known; a width of 0, as getWidth reports before a
        // view is measured, leaves the width unset on the builder.
        if(params != null && params.getBannerContainer() != null){
            int ww = params.getBannerContainer().getWidth();
            if (ww != 0) {
                builder.width(ww);
            }
        }
        // The lambda captures the configured builder, so the request runs with this scene whenever
        // runWhenSdkReady invokes it.
        runWhenSdkReady(() -> loadFeedAd(builder));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadFeedAd(KsScene.Builder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        // build() is called at request time, so every setting made on the builder in loadAd is
        // part of this request.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The load moves on to the next source first; the failure is then recorded with
                // the error code and message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000883910L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null list, an empty list or a null first element all go to the failure branch
                // below, so feedAd is never set to null here.
                if(list != null && list.size() > 0 && list.get(0) != null){
                    feedAd = list.get(0);

                    // The ad's media extra info map is passed to the parent to pick up the request
                    // id for this load.
                    applyRequestIdFromMap(feedAd.getMediaExtraInfo());
                    // Video sound starts muted.
                    feedAd.setVideoSoundEnable(false);
                    adInteractionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883910L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883910L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883910L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long currentTimeMillis = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883910L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long currentTimeMillis = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1692000883910L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so events raised right
                    // after the load notice already reach adListener.
                    feedAd.setAdInteractionListener(adInteractionListener);
                    if(adListener != null){
                            adListener.onAdLoaded();
                    }
                } else{
                    // An unusable result is handled like an SDK error: advance to the next source
                    // and record the failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000883910L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Constant result; nothing here depends on whether an ad has loaded.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if(feedAd != null && activity != null){
            // Attaching only when the feed view has no parent keeps repeated doShow calls from
            // adding it twice, since Android's addView throws IllegalStateException for a child
            // that already has a parent.
            if(feedAd.getFeedView(activity).getParent() == null){
                if(params != null && params.getBannerContainer() != null){
                    // The interaction listener is set again right before the view enters the
                    // container, so events from this display go to adListener.
                    feedAd.setAdInteractionListener(adInteractionListener);
                    params.getBannerContainer().addView(feedAd.getFeedView(activity));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a private field of the stored ad by reflection; getDeclaredField searches only the
        // ad's exact runtime class, not its superclasses, and a missing field throws
        // NoSuchFieldException, which escapes through the throws Throwable clause.
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because the field is not public; without it field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdInfo.
        AdInfo adInfo = (AdInfo)field.get(feedAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000883911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null field value comes back as null rather than an error.
        return  adInfo;
    }
}
