/*
 * Feed-adapter worker whose only added behaviour is showing: doShow renders the ad through
 * renderNativeInteraction with the given activity. The constructor passes every argument unchanged
 * to TouTiaoFeedAdapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TtNativeAdWorker extends TouTiaoFeedAdapter {
    public TtNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sdkParseData) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, sdkParseData);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
