package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * A loader whose network bids server to server before it loads: the bid's result
 * ({@link #handleBidSuccess}) keeps the token in {@link #adm}, then {@link #loadAd()} asks the SDK with it; the
 * outcome of the position's bidding is told to the network by {@link #sendWinNotice()} / {@link #sendLossNotice()}.
 */
public abstract class BaseAdLoader extends AdLoader {

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected abstract void loadAd();

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    /** The SDK had no ad for a won bid: the network is told. */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    @Override
    protected void loadFailStat(String msg) {
        super.loadFailStat(msg);
        if (isBiddingMode() && adm != null) {
            biddingS2sHadLoadGetNoAD();
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader winner) {
        super.biddingECPMWin(winner);
        sendWinNotice();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        sendLossNotice();
    }
}
