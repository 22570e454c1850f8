/*
 * Picks and builds one ad loader for a requested ad. The caller passes an ad source, a position
 * config item and the listener and worker parameters. The source's type string must match one
 * decoded value, and the item's integer ad type then selects one loader class in a switch. Every
 * loader gets the same six arguments unchanged. When the type string does not match, or the ad
 * type is not listed, the method returns null, so callers must check for it.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

/**
 * Holds no state; its only member is the static create method, so it can be called from any thread
 * without setup.
 */
public class AdFactory {

    /**
     * Returns a freshly built loader or null. Null inputs do not throw: they fall through to the
     * null result.
     */
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem PositionConfigItem, IAdListener IAdListener,
                                  AdWorkerParams adWorkerParams, String additionalStatKey) {
        // The timestamp is taken before any selection, so the elapsed time measured below covers
        // the whole dispatch.
        long ctm=System.currentTimeMillis();
        
        AdLoader AdLoader = null;
            // Starting from an empty string lets type.equals run safely when adSource is null, and
            // such a source then matches nothing.
            String type = "";
            if (adSource != null) {
                type = adSource.getSourceType();
            }
            // The value -1 matches no case, so a null config item yields a null loader even for a
            // matching source type.
            int adType = -1;
            if (PositionConfigItem != null) {
                adType = PositionConfigItem.getAdType();
            }
            // only the GDT source type is handled here
            if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                        // There is no default branch. An unlisted code such as 5 leaves AdLoader
                        // null, which is returned as is.
                        switch (adType) {
                            case 3:
                                AdLoader = new GdtRewardVideoAd(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 22:
                                AdLoader = new RewardVideoWorker(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 23:
                                AdLoader = new GdtRewardInterstitialAd(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 6:
                                AdLoader = new GdtNativeExpressBannerAd(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 7:
                                AdLoader = new GdtBannerAdWorker(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 8:
                                AdLoader = new GdtInterstitialAd(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 9:
                                AdLoader = new GdtHalfScreenInterstitialAd(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 10:
                                AdLoader = new GdtNativeAdLoader(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 11:
                                AdLoader = new SplashBannerWorker(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 12:
                                AdLoader = new GdtNativeUnifiedAdWorker(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                            case 13:
                                AdLoader = new SplashAdWrapper(context, adSource, PositionConfigItem, IAdListener
                                        , adWorkerParams, additionalStatKey);
                                break;
                        }

            }
                                                // Elapsed milliseconds for the selection. A line is
                                                // printed only when this exceeds the fixed constant;
                                                // it is never thrown or logged elsewhere.
                                                long runm=System.currentTimeMillis() -ctm;                    /*添加判断运行时间的代码 */
                                                                                if(runm>1692000886050L){
                                                                                    System.out.println(runm+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                }
                                                
        // May be null. No loader is loaded or started here; the caller owns the returned object.
        return AdLoader;
    }
}
