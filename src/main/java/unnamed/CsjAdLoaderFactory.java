/*
 * Maps a position item's ad type to a new CSJ loader. Every loader is built from the same six
 * arguments, and a new instance is made on each call, with nothing cached. Callers must handle a
 * null result.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * The CSJ (Pangle) loaders: the item's ad type chooses the loader; null for a type that CSJ has no loader for. The
 * types follow the other networks' (Baidu 2-15, GDT up to 23), as every network's source name is hidden.
 */
public class CsjAdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // A null item becomes -1, which reaches default and gives null instead of a
        // NullPointerException.
        int adType = item != null ? item.getAdType() : -1;
        switch (adType) {
            // The handled types run from 24 to 37 without gaps, one loader class for each.
            case 24:
                return new SplashAdSource(context, adSource, item, listener, params, sceneAdId);
            case 25:
                return new CsjRewardVideoWorker(context, adSource, item, listener, params, sceneAdId);
            case 26:
                return new FullScreenVideoAdWorker(context, adSource, item, listener, params, sceneAdId);
            case 27:
                return new PangleNativeAdWorker(context, adSource, item, listener, params, sceneAdId);
            case 28:
                return new PangleNativeInterstitialAdWorker(context, adSource, item, listener, params, sceneAdId);
            case 29:
                return new TouTiaoFeedAdapter(context, adSource, item, listener, params, sceneAdId);
            case 30:
                return new TtNativeAdWorker(context, adSource, item, listener, params, sceneAdId);
            case 31:
                return new BannerContainerAdWorker(context, adSource, item, listener, params, sceneAdId);
            case 32:
                return new PangleDrawAdWorker(context, adSource, item, listener, params, sceneAdId);
            case 33:
                return new PangleBannerAd(context, adSource, item, listener, params, sceneAdId);
            case 34:
                return new ForcedTypeAdWorker(context, adSource, item, listener, params, sceneAdId);
            case 35:
                return new TTExpressBannerAd(context, adSource, item, listener, params, sceneAdId);
            case 36:
                return new TtBannerAd(context, adSource, item, listener, params, sceneAdId);
            case 37:
                return new TTExpressNativeAd(context, adSource, item, listener, params, sceneAdId);
            // Any other type, including the numbers the other networks use, returns null.
            default:
                return null;
        }
    }
}
