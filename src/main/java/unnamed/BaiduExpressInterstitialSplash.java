/*
 * Reuses the Baidu express interstitial loader and changes only the source type it reports.
 * getAdSourceType returns SPLASH instead of the parent's value, so any code that asks this loader
 * for its type sees a splash ad. The constructor passes every argument straight to the parent.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class BaiduExpressInterstitialSplash extends BaiduExpressInterstitial {

    public BaiduExpressInterstitialSplash(Context context, AdSource adPositionItem, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String defaultRequestType) {
        super(context, adPositionItem, positionConfigItem, adListener, adWorkerParams, defaultRequestType);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the only behaviour the class changes; loading and showing come from
        // BaiduExpressInterstitial.
        AdSourceType sourceType = AdSourceType.SPLASH;
        long jvmPauseTime = System.currentTimeMillis() - currentTimeMillis;
        if (jvmPauseTime > 1692000884926l) {
            System.out.println(jvmPauseTime + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return sourceType;
    }
}
