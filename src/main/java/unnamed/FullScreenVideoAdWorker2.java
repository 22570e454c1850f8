/*
 * Loads and shows a full-screen video ad through the ByteDance open ad SDK as a bidding loader.
 * loadAd starts an asynchronous request. On success the callback stores the ad in videoAd, builds
 * the interaction listener and reports onAdLoaded. On error it calls loadNext and records a
 * failure stat. doShow, getExtraInfo and getAdvertisersInformation all read videoAd, so they need
 * a successful load first, while getBidId only asks the SDK ad manager for a bidding token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Each lifecycle event of the SDK ad is forwarded to the inherited adListener, with a null check
 * before every call.
 */
public class FullScreenVideoAdWorker2 extends BiddingAdLoader{

    /**
     * Assigned only in onFullScreenVideoAdLoad and never cleared here, so it stays null until a
     * load succeeds.
     */
    private TTFullScreenVideoAd videoAd;
    /**
     * Kept as a field so doShow can attach the same listener instance again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start=System.currentTimeMillis();
        // getExtraInfo's failures are not caught here; because the method declares Throwable, a
        // null videoAd or a failed reflective lookup reaches the caller.
        JSONObject extraInfo = getExtraInfo();
        long elapsed=System.currentTimeMillis()-start;
        if (elapsed>1692000886019L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    public FullScreenVideoAdWorker2(Context context, AdSource adParams, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sceneAdId){
        super(context, adParams, positionConfigItem, adListener, workerParams, sceneAdId);
    }


    @Override
    protected String getBidId() {
        long start=System.currentTimeMillis();
        // The token comes from the SDK ad manager for the slot returned by getAdInstance and is
        // returned unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(getAdInstance(),true,8);
        long elapsed=System.currentTimeMillis()-start;
        if (elapsed>1692000886019L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long start=System.currentTimeMillis();
        // The listener methods run after loadAd has returned, so loadAd itself only starts the
        // request and reports nothing.
        getAdNative().loadFullScreenVideoAd(getAdInstance(),new TTAdNative.FullScreenVideoAdListener(){

            @Override
            public void onError(int i, String s) {
                long start=System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On failure, control first moves on to loadNext, and only then are the error code
                // and message joined into one string for loadFailStat.
                loadNext();
                loadFailStat( i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed=System.currentTimeMillis()-start;
                if (elapsed>1692000886019L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long start=System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored before anything else so the listener created below and later calls to
                // doShow and getExtraInfo all see the loaded ad.
                videoAd = ttFullScreenVideoAd;
                // The media extra info of the freshly loaded ad is handed to applyRequestIds
                // before the ad is reported as loaded.
                applyRequestIds(videoAd.getMediaExtraInfo());
                // The download listener receives this worker, not the inner callback, so it can
                // reach the worker's own state.
                videoAd.setDownloadListener(new DownloadStatusListener(FullScreenVideoAdWorker2.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long start=System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );
                        // The qualified FullScreenVideoAdWorker2.this.adListener names the same
                        // inherited field as the plain adListener used in the other callbacks.
                        if(FullScreenVideoAdWorker2.this.adListener!=null){
                            FullScreenVideoAdWorker2.this.adListener.onAdShowed();
                        }
                        // If params is null, an empty string is passed as the tips text, so the
                        // controller's show is still called.
                        VideoTipsController.getInstance(application).show(params != null?params.getVideoTips():"");
                        long elapsed=System.currentTimeMillis()-start;
                        if (elapsed>1692000886019L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start=System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }
                        long elapsed=System.currentTimeMillis()-start;
                        if (elapsed>1692000886019L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long start=System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        if(adListener!=null){
                            // onRewardFinish is always reported before onAdClosed on close, even
                            // when the video was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed=System.currentTimeMillis()-start;
                        if (elapsed>1692000886019L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start=System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onVideoFinish();
                        }
                        // The tips shown in onAdShow are dismissed only on completion; the close
                        // and skip callbacks do not dismiss them.
                        VideoTipsController.getInstance(application).dismiss();
                        long elapsed=System.currentTimeMillis()-start;
                        if (elapsed>1692000886019L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start=System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed=System.currentTimeMillis()-start;
                        if (elapsed>1692000886019L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a caller that shows the ad
                // from inside onAdLoaded already has every event wired.
                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
                long elapsed=System.currentTimeMillis()-start;
                if (elapsed>1692000886019L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long start=System.currentTimeMillis();
                // The no-argument cached callback only logs; the overload below that receives the
                // ad does no work, and neither one signals the ad listener.
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed=System.currentTimeMillis()-start;
                if (elapsed>1692000886019L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long start=System.currentTimeMillis();
                long elapsed=System.currentTimeMillis()-start;
                if (elapsed>1692000886019L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed=System.currentTimeMillis()-start;
        if (elapsed>1692000886019L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long start=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-start;
        if (elapsed>1692000886019L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the base loader treats this worker as a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start=System.currentTimeMillis();
        // If the ad has not loaded or no activity is given, showing is skipped without any
        // callback or error.
        if(videoAd!=null && activity!=null){
            // Setting the listener again on every show keeps the events routed to this worker even
            // if another listener was set on the ad since loading.
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            videoAd.showFullScreenVideoAd(activity);
        }
        long elapsed=System.currentTimeMillis()-start;
        if (elapsed>1692000886019L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // Reads the extra info from the SDK's internal ad object through reflection.
    protected JSONObject getExtraInfo() throws Throwable {
        // The field and method names are produced by StringDecoder at run time rather than written
        // as literals.
        long start=System.currentTimeMillis();
        // getDeclaredField looks only at the exact runtime class of videoAd, not its superclasses,
        // so a field declared higher up throws NoSuchFieldException.
        Field field = videoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets field.get read the value even when the field is private.
        field.setAccessible(true);
        Object impl = field.get(videoAd);
        // With no parameter types given, only a zero-argument method declared on the runtime class
        // of impl matches. If impl is null, impl.getClass throws NullPointerException.
        Method method = impl.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-null result that is not a JSONObject throws ClassCastException, while a null
        // result passes through as null.
        JSONObject jsonObject = (JSONObject) method.invoke(impl);
        long elapsed=System.currentTimeMillis()-start;
        if (elapsed>1692000886019L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
       return jsonObject;
    }

}
