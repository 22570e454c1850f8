/*
 * Chooses the concrete AdLoader for an ad source and a position config. Only one source type is
 * handled, and within it the config's ad type picks the loader class. Several ad types share a
 * class, and every unmatched case returns null, so callers have to handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource telmenoAdId,
                                        PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String positionId) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // These defaults let a null source or a null config fall through safely: "" matches no
        // source, and -1 reaches the default branch.
        String source = "";
        if (telmenoAdId != null) {
            source = telmenoAdId.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        // Any other source type skips the switch, and the method returns null.
        if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Several types map to the same loader: 3 and 15 both give RewardVideoAdWorker, 9, 10
            // and 13 give BaiduFeedAdLoader, and 11 and 14 give BaiduFeedAdLoader2. For example,
            // adType 13 yields a BaiduFeedAdLoader.
            switch (adType) {
                case 2:
                    adLoader = new SplashAdLoader(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 3:
                    adLoader = new RewardVideoAdWorker(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 4:
                    adLoader = new FullScreenVideoAdapter(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 5:
                    adLoader = new BaiduExpressInterstitialSplash(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 6:
                    adLoader = new BaiduExpressAd(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 7:
                    adLoader = new BaiduBannerLoader(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 8:
                    adLoader = new BaiduExpressInterstitial(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 9:
                    adLoader = new BaiduFeedAdLoader(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 10:
                    adLoader = new BaiduFeedAdLoader(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 11:
                    adLoader = new BaiduFeedAdLoader2(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 12:
                    adLoader = new BaiduFeedInterstitialAdLoader(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 13:
                    adLoader = new BaiduFeedAdLoader(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 14:
                    adLoader = new BaiduFeedAdLoader2(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                case 15:
                    adLoader = new RewardVideoAdWorker(context, telmenoAdId, positionConfigItem, listener, params, positionId);
                    break;
                // Types 1 and below, 16 and above, and the -1 default all leave adLoader null.
                default:
                    break;
            }
        }

        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884933L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
