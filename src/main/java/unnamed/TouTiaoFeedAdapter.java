/*
 * Wraps a feed ad from the Bytedance open ad SDK in the bidding loader flow. getBidId and loadAd
 * both build their request with buildAdSlot2, so the bidding token and the load use the same slot
 * settings. A successful load stores the first returned ad in feedAd and wraps it in CsjNativeAd
 * for display. An error or an empty result passes control to loadNext. getAdvertisersInformation
 * and getAdInfoJson read from feedAd, so they need a finished load, and destroy releases that ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TouTiaoFeedAdapter extends BiddingAdLoader {

    /**
     * Set only in onFeedAdLoad and cleared in destroy; it is null before a successful load and
     * after destroy.
     */
    private TTFeedAd feedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System. currentTimeMillis();

        
// Any failure from the reflective lookup is thrown to the caller rather than caught here.
JSONObject adInfoJson = getAdInfoJson();
long elapsed = System. currentTimeMillis() - startTime;
        if (elapsed > 1692000886018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return adInfoJson;
    }

    public TouTiaoFeedAdapter(Context context, AdSource sceneAdSdk, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adType) {
        super(context, sceneAdSdk, positionConfigItem, adListener, params, adType);
        // With this set to true, buildAdSlot2 requests render control on every slot unless the
        // inherited field is changed later.
        renderControl = true;
    }

    /**
     * Builds a new slot on each call, asking for one ad with an accepted image size of 640 by 320
     * and vertical orientation. The user id and media extra come from the reward callback helpers.
     */
    private AdSlot buildAdSlot2() {
        long startTime = System. currentTimeMillis();

        
AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);
        // The subclass hook runs after the base settings, so it can override them before render
        // control and the bid are added.
        configureAdSlot(builder);
        if (renderControl) {
            builder.supportRenderControl();
        }

        // A non-empty adm holds a bid response and makes this a bidding load. A null or empty adm
        // leaves a normal load.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }

        AdSlot adSlot = builder.build();
long elapsed = System. currentTimeMillis() - startTime;
        if (elapsed > 1692000886018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
return adSlot;
    }

    @Override
    protected String getBidId() {
        long startTime = System. currentTimeMillis();

        // The token is built from the same slot that loadAd later sends.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(),false,5 );
long elapsed = System. currentTimeMillis() - startTime;
        if (elapsed > 1692000886018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System. currentTimeMillis();

        TTAdNative adNativeLoader = createAdNative2();
        // The load is asynchronous, so loadAd returns before either callback runs.
        adNativeLoader.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System. currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On error, control passes to the next source first, and then the failure is
                // recorded with the code and message joined.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
long elapsed = System. currentTimeMillis() - startTime;
                if (elapsed > 1692000886018L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
}

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long startTime = System. currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list counts as a failed load and moves to the next source, but
                // no failure stat is recorded.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
long elapsed = System. currentTimeMillis() - startTime;
                    if (elapsed > 1692000886018L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    
return;
                }
                // Only the first ad is kept, which matches the slot's ad count of one.
                feedAd = ads.get(0);
                // The adapter is passed in as the owner, so the wrapper can report back to this
                // loader.
                nativeAdData = new CsjNativeAd(feedAd, adListener, TouTiaoFeedAdapter.this);
                // Request ids are taken from the media extra info of the same first ad.
                applyRequestIds(ads.get(0).getMediaExtraInfo());
                // The listener may be null, and the loaded ad is still kept in that case.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
long elapsed = System. currentTimeMillis() - startTime;
                if (elapsed > 1692000886018L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
}
        });
long elapsed = System. currentTimeMillis() - startTime;
        if (elapsed > 1692000886018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
}

    @Override
    protected void doShow(Activity activity) {
        long startTime = System. currentTimeMillis();

        // The activity argument is not used, and display goes through renderNativeView.
        renderNativeView();
long elapsed = System. currentTimeMillis() - startTime;
        if (elapsed > 1692000886018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
}

    // Reads the ad's info JSON through reflection on an internal object of the SDK's feed ad.
    protected JSONObject getAdInfoJson() throws Throwable {
        long startTime = System. currentTimeMillis();

        // The field is looked up on the superclass of the ad's runtime class, and setAccessible
        // lets a private field be read. If the field is missing, the reflection exception is
        // thrown to the caller.
        Field field = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object adxImpl = field.get(feedAd);
        Method getInfoMethod = adxImpl.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast fails with ClassCastException if the method returns some other type.
        JSONObject jsonObject = (JSONObject) getInfoMethod.invoke(adxImpl);
long elapsed = System. currentTimeMillis() - startTime;
        if (elapsed > 1692000886018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
return jsonObject;
    }

    @Override
    public void destroy() {
        long startTime = System. currentTimeMillis();

        // After the base cleanup, the SDK ad is destroyed and cleared, so a second call skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
long elapsed = System. currentTimeMillis() - startTime;
        if (elapsed > 1692000886018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
}
}
