/*
 * Abstract bidding loader for the TTAdSdk network. Its bid id is a bidding token from the SDK's ad
 * manager. Its load failures record a stat and then call loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 头条的 bidding_token, 是 sdk 产生的
 * 并不需要后端去申请
 */
public abstract class TtBiddingAdWorker extends BiddingAdLoader {

    public TtBiddingAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sdkParseData) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, sdkParseData);
    }

    @Override
    protected String getBidId(){
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
    }

    /**
     * Records the load-failure stat with a decoded message before calling loadNext, so the stat is
     * logged before the next load starts.
     */
    protected void handleLoadFailure() {
        loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {

    }
}
