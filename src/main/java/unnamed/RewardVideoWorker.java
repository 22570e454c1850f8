/*
 * Reuses the GdtRewardVideoAd loading and showing behaviour unchanged and reports REWARD_VIDEO as
 * its ad source type.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoWorker extends GdtRewardVideoAd {


    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener,
                             AdWorkerParams adWorkParams, String name) {
        super(context, adSource, adPositionItem, adListener,adWorkParams,name);
    }


    /**
     * This type is the only behaviour this class changes from its parent.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

}
