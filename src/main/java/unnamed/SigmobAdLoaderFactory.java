/*
 * Picks an AbstractSigmobAdLoader subclass for a source and position. A loader is built only when
 * the source type equals a fixed decoded string, and position ad types 1 to 4 then select the
 * splash, reward video, full-screen video or native feed worker. Any other source type or ad type,
 * or null inputs, give null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class SigmobAdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String innerSid) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null source becomes "", whose hash is 0 rather than -1818601297, so it never matches;
        // a null position becomes -1, which matches no branch.
        String sourceType = adSource == null ? "" : adSource.getSourceType();
        int adPosType = adPosItem == null ? -1 : adPosItem.getAdType();
        // The hash comparison is a quick pre-check, and equals makes the final decision; c is 0 on
        // a match and 65535 otherwise.
        char c = (sourceType.hashCode() == -1818601297 && sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? (char) 0 : (char) 65535;
        AbstractSigmobAdLoader loader = null;
        if (c == 0) {
            // For example, ad type 2 builds a SigmobRewardVideoWorker; a type outside 1 to 4
            // leaves loader null.
            if (adPosType == 1) {
                loader = new SplashAdWorker(context, adSource, adPosItem, adListener, adWorkerParams, innerSid);
            } else if (adPosType == 2) {
                loader = new SigmobRewardVideoWorker(context, adSource, adPosItem, adListener, adWorkerParams, innerSid);
            } else if (adPosType == 3) {
                loader = new SigmobFullVideoAdapter(context, adSource, adPosItem, adListener, adWorkerParams, innerSid);
            } else if (adPosType == 4) {
                loader = new SigmobNativeFeedAd(context, adSource, adPosItem, adListener, adWorkerParams, innerSid);
            }
        }
        // elapsed-time trace
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000885188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
