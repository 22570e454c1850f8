/*
 * Loads and shows a Baidu splash ad for one ad position, bridging the Baidu SDK's splash callbacks
 * to the shared IAdListener and the base loader's stats and bidding hooks. loadAfterInit builds
 * the request and creates and loads the SplashAd. Its SDK callbacks then report load, failure,
 * show, click and close to the listener, and feed ECPM into bidding. doShow places the cached ad
 * into the container from AdWorkerParams. biddingECPMLoss and destroy pass the outcome and cleanup
 * back to the same SplashAd instance, so all of them depend on loadAfterInit having created it
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdLoader extends AbstractBaiduAdLoader {

    /**
     * Created in loadAfterInit and shared by every later call; it stays null until then, which is
     * why the bidding, present and destroy paths check it before use.
     */
    private SplashAd splashAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime >  1692000884920l) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Holds no state of its own beyond splashAd; every argument goes to the base loader, which
     * supplies context, positionId, params and adListener to the methods below.
     */
    public SplashAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem posConfig, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, source, posConfig, listener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Starts from the base loader's shared request parameters, then adds the size and extras
        // specific to splash requests.
        RequestParameters.Builder builder = buildRequestParameters();
        // Height and width are in dp taken from the current screen configuration, not pixels; for
        // example, a 1080x2340 px screen at density 3 is sent as 360 by 780.
        builder.setHeight(context.getResources().getConfiguration().screenHeightDp).setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        RequestParameters finalBuilder = builder.build();
        // The application context is passed rather than the loader's context, so the SDK object is
        // tied to the app and not to any Activity that may be finishing; the anonymous listener
        // below is registered here, before load is ever called.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, finalBuilder, new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime >  1692000884920l) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();

                long endTime = System.currentTimeMillis() - startTime;
                if(endTime >  1692000884920l) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // For bidding sources, the SDK's ECPM level string is parsed and stored before
                // onAdLoaded fires, so the price is already set when the listener reacts to the
                // load.
                if(isSourceBidding()) {
                    double price = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if(adListener != null) {
                    adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis() - startTime;
                if(endTime >  1692000884920l) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime >  1692000884920l) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime >  1692000884920l) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                if(splashAd != null) {
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }

                long endTime = System.currentTimeMillis() - startTime;
                if(endTime >  1692000884920l) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Maps the SDK's dismissal, after a skip or timeout, to the listener's close event.
            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime >  1692000884920l) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime >  1692000884920l) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The Baidu app sid from the global config must be set before load so the request is tied
        // to this app.
        splashAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        splashAd.load();
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime >  1692000884920l) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The first reflective read returns an intermediate object, and the second read on that object
     * returns the value handed back. If either field is absent, ReflectUtils throws, and the
     * exception escapes through the declared Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the SDK's internal ad object out of the splash wrapper by reflection
        Object xq = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adSplash = ReflectUtils.reflect(xq).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime >  1692000884920l) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSplash;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if(splashAd != null) {
            // The stored ECPM state, not the SDK's level, is sent as this ad's price, along with a
            // statistics map built from the winning loader.
            String ecpmLevel  = getEcpmState();
            HashMap<String, Object> map = buildStatisticsMap(winner);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            splashAd.biddingFail(ecpmLevel, map);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime >  1692000884920l) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(params.getBannerContainer() == null) {
            final String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logError(AD_LOG_TAG, error);
            debugToast(error);
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime >  1692000884920l) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        splashAd.show(params.getBannerContainer());
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime >  1692000884920l) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime >  1692000884920l) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if(splashAd != null) {
            splashAd.destroy();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime >  1692000884920l) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
