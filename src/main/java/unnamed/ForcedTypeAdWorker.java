/*
 * Inherits the banner ad worker's behaviour unchanged, except that `expressHeight` is set to 45
 * right after the parent constructor returns, replacing any value that constructor assigned.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class ForcedTypeAdWorker extends PangleBannerAd {

    public ForcedTypeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String uiid) {
        super(context, adSource, adPositionItem, adListener, params, uiid);
        expressHeight = 45;
    }
}
