/*
 * Picks an AdLoader for one ad slot from its source and position config. A FeedAdWorker, built
 * from all the arguments as given, is returned only when the source type matches one fixed value
 * and the ad type is 1. Every other case returns null. The method also measures how long its own
 * run takes.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class MeishuAdLoaderFactory {

    public static AdLoader createLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String adInfoStr) {
        long startTs = System.currentTimeMillis();
        // A null source becomes "", so the equals call below can't throw.
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        // pid stays -1 when there is no config item, which never satisfies the pid == 1 test, so
        // no loader is built.
        int pid = -1;
        if (configItem != null) {
            pid = configItem.getAdType();
        }
        AdLoader loader = null;
        // Only this source type with ad type 1 has a loader
        if (adSourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) && pid == 1) {
            loader = new FeedAdWorker(ctx, adSource, configItem, listener, params, adInfoStr);
        }
        long now = System.currentTimeMillis();
        long duration = now - startTs;
        if (duration > 1692000884422L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null for every unsupported combination, so callers must check before using the loader.
        return loader;
    }
}
