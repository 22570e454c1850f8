/*
 * Wraps a single call to CoinManager.requestOperateCoinWithAd as a Runnable, so it can be passed
 * to an executor or handler and run later. The manager and the eleven call arguments are captured
 * as final fields at construction. When run executes, those arguments are passed through unchanged
 * and in the same order. The task adds no threading of its own, so results reach the two listeners
 * however CoinManager delivers them.
 */
package unnamed;

import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;

public final class RequestOperateCoinWithAdTask implements Runnable {
    
    private final CoinManager coinManager;
    private final String userId;
    private final int coinType;
    /**
     * A boxed Double, unlike ratio, so it can hold null, and it is forwarded as it is.
     */
    private final Double coinAmount;
    private final String note;
    private final double ratio;
    private final String adSource;
    private final String adUnitId;
    private final String adPosition;
    private final String adExtra;
    private final CallBackErrorListener errorListener;
    private final CallBackListener listener;

    public RequestOperateCoinWithAdTask(CoinManager coinManager, String userId, int coinType, Double coinAmount, String note, double ratio, String adSource, String adUnitId, String adPosition, String adExtra, CallBackErrorListener errorListener, CallBackListener listener) {
        this.coinManager = coinManager;
        this.userId = userId;
        this.coinType = coinType;
        this.coinAmount = coinAmount;
        this.note = note;
        this.ratio = ratio;
        this.adSource = adSource;
        this.adUnitId = adUnitId;
        this.adPosition = adPosition;
        this.adExtra = adExtra;
        this.errorListener = errorListener;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        coinManager.requestOperateCoinWithAd(userId, coinType, coinAmount, note, ratio, adSource, adUnitId, adPosition, adExtra, errorListener, listener);
    }
}
