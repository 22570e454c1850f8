/*
 * Maps an ad source and a position config to a concrete loader. Only when the source type equals
 * one decoded name does the config's ad type pick the worker class, and every worker gets the same
 * six arguments. Any other source, a null source or config, or an unlisted ad type returns null,
 * so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class KsAdLoaderFactory {
    /**
     * 创建一个广告加载器
     *
     * @param context        上下文
     * @param adSource       广告源
     * @param adConfig       广告位配置
     * @param listener       加载时接口回调
     * @param adWorkerParams 其他配置
     * @param extraJson      其他信息
     * @return AdLoader
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener listener, AdWorkerParams adWorkerParams, String extraJson) {
        long begin01 = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null adSource becomes an empty source type and a null config becomes type -1, so both
        // fall through to a null result instead of throwing.
        String source = adSource != null ? adSource.getSourceType() : "";
        int adType = adConfig != null ? adConfig.getAdType() : -1;
        // equals is called on source, which cannot be null at this point.
        if (source.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            // Types 5 and 10 share the full-screen video worker, and 7 and 11 share the feed
            // worker; 6, 8 and any other value leave adLoader null.
            switch (adType) {
                case 1:
                    adLoader = new KsNativeAdWorker(context, adSource, adConfig, listener, adWorkerParams, extraJson);
                    break;
                case 2:
                    adLoader = new KsSplashAdapter(context, adSource, adConfig, listener, adWorkerParams, extraJson);
                    break;
                case 3:
                    adLoader = new KsDrawAdLoader(context, adSource, adConfig, listener, adWorkerParams, extraJson);
                    break;
                case 4:
                    adLoader = new KsRewardVideoAdapter(context, adSource, adConfig, listener, adWorkerParams, extraJson);
                    break;
                case 5:
                    adLoader = new KsFullScreenVideoAdWorker(context, adSource, adConfig, listener, adWorkerParams, extraJson);
                    break;
                case 7:
                    adLoader = new KsFeedAdWorker(context, adSource, adConfig, listener, adWorkerParams, extraJson);
                    break;
                case 9:
                    adLoader = new KsInterstitialAdWorker(context, adSource, adConfig, listener, adWorkerParams, extraJson);
                    break;
                case 10:
                    adLoader = new KsFullScreenVideoAdWorker(context, adSource, adConfig, listener, adWorkerParams, extraJson);
                    break;
                case 11:
                    adLoader = new KsFeedAdWorker(context, adSource, adConfig, listener, adWorkerParams, extraJson);
                    break;
                default:
                    break;
            }
        }
        long end01 = System.currentTimeMillis();
        if (end01 - begin01 > 1692000883916L) {
            System.out.println((end01 - begin01) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        // Null whenever the source did not match or the ad type was not listed above.
        return adLoader;
    }
}
