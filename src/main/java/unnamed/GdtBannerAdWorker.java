/*
 * Wraps one banner ad from the banner SDK as an ad worker of the ad framework. loadAd builds the
 * banner view with a listener that passes load, exposure, click and close events on to adListener,
 * or hands over to the next source through loadNext when loading fails. The bidding hooks report
 * win and loss prices on the same view, doShow attaches it to the container supplied in params,
 * and destroy releases it. bannerView is the shared state, so loadAd must run before the other
 * methods have any effect, and extractJsonObject reads the loaded ad's raw JSON out of that view
 * by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.ViewDestroyHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtBannerAdWorker extends GdtRewardVideoLoader {
    /**
     * Created by each loadAd call that gets past the activity check, and read by every callback
     * and hook below; until then it is null, which is why the bidding, show and destroy methods
     * test it first.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set by the first onNoAD so that a repeated no-ad callback does not send tracking, call
     * loadFailStat or call loadNext a second time; nothing here resets it.
     */
    private boolean loadFailed;

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        final long beginTime = System.currentTimeMillis();
        final JSONObject returnJSONObject;
        returnJSONObject = extractJsonObject();
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime -
                beginTime);
        // The elapsed milliseconds are printed only when they exceed this fixed threshold; below
        // it the measurement has no effect, and the same pattern closes every method in both
        // files.
        if (costTime > 1692000886041L) {
            System.out.println(costTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnJSONObject;
    }

    public GdtBannerAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String adaptSource) {
        super(ctx, source, adPosItem, adListener, params, adaptSource);
    }


    @Override
    public boolean isSupportCalculateECPM() {
        final long beginTime = System.currentTimeMillis();
        final boolean returnBoolean = true;
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime -
                beginTime);
        if (costTime > 1692000886041L) {
            System.out.println(costTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnBoolean;
    }

    @Override
    protected void loadAd() {
        final long beginTime = System.currentTimeMillis();
        // Without an activity the banner view cannot be built, so the failure is logged, passed to
        // loadNext and loadFailStat, and shown in a toast with sceneAdId when toasts are enabled.
        if (activity == null) {
            String errorLog = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, errorLog);
            loadNext();
            loadFailStat(errorLog);
            if (AdCoreConfig.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorLog, Toast.LENGTH_SHORT).show();
            }
            final long endTime = System.currentTimeMillis();
            final long costTime = (endTime -
                    beginTime);
            if (costTime > 1692000886041L) {
                System.out.println(costTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                final long beginTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // The loadFailed guard means the tracking request, loadNext and loadFailStat run
                // at most once per worker, even if the SDK reports no ad again.
                if (!loadFailed) {
                    sendTrackingRequest("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    loadFailed = true;
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime -
                        beginTime);
                if (costTime > 1692000886041L) {
                    System.out.println(costTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                final long beginTime = System.currentTimeMillis();
                // Price and extras are stored before onAdLoaded, so a listener that reads the eCPM
                // during that callback already sees this ad's values.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyRequestExtras(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime -
                        beginTime);
                if (costTime > 1692000886041L) {
                    System.out.println(costTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                final long beginTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime -
                        beginTime);
                if (costTime > 1692000886041L) {
                    System.out.println(costTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                final long beginTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime -
                        beginTime);
                if (costTime > 1692000886041L) {
                    System.out.println(costTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                final long beginTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime -
                        beginTime);
                if (costTime > 1692000886041L) {
                    System.out.println(costTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application is not passed on to adListener.
            @Override
            public void onADLeftApplication() {
                final long beginTime = System.currentTimeMillis();
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime -
                        beginTime);
                if (costTime > 1692000886041L) {
                    System.out.println(costTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // With no adm the view is built with the three-argument constructor; otherwise adm goes in
        // as the last argument, with null before it.
        if (TextUtils.isEmpty(adm)) {
            bannerView = new UnifiedBannerView(activity, positionId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, listener, null, adm);
        }
        bannerView.setRefresh(0);

        // loadAD only starts the request; the result arrives through the listener above.
        bannerView.loadAD();
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime -
                beginTime);
        if (costTime > 1692000886041L) {
            System.out.println(costTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void reportBiddingWin() {
        final long beginTime = System.currentTimeMillis();
        if (bannerView != null) {
            // The eCPM is multiplied by 100 and truncated to an int, so 12.345 becomes 1234.5 and
            // is sent as 1234.
            bannerView.sendWinNotification((int) (getEcpm() * 100));
        }
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime -
                beginTime);
        if (costTime > 1692000886041L) {
            System.out.println(costTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        final long beginTime = System.currentTimeMillis();
        // Showing needs a loaded view, params and a container; if any one is missing the call does
        // nothing.
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            // Android will not add a view that already has a parent, so a second doShow after the
            // banner is attached leaves it where it is.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                // Registers this worker's destroy with the container through ViewDestroyHelper, so
                // releasing the banner is tied to that container.
                ViewDestroyHelper.bindDestroy(params.getBannerContainer(), bannerView, this::destroy);
            }
        }
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime -
                beginTime);
        if (costTime > 1692000886041L) {
            System.out.println(costTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报Bidding竞败
     */
    @Override
    protected void reportBiddingLoss(String winnerSource, int ecpmPrice) {
        final long beginTime = System.currentTimeMillis();
        // Nothing is logged or reported if loadAd never created the view.
        if (bannerView != null) {
            AppLogger.logDebug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice);
            // ecpmPrice is passed as it arrives, unscaled, unlike the price in reportBiddingWin,
            // together with the fixed value 1 and the winning source.
            bannerView.sendLossNotification(ecpmPrice, 1, winnerSource);
        }
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime -
                beginTime);
        if (costTime > 1692000886041L) {
            System.out.println(costTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        final long beginTime = System.currentTimeMillis();
        // The base class is torn down first; bannerView keeps its reference afterwards, so a later
        // destroy reaches the same view again.
        super.destroy();
        AppLogger.logInfo(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (bannerView != null) {
            bannerView.destroy();
        }
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime -
                beginTime);
        if (costTime > 1692000886041L) {
            System.out.println(costTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject extractJsonObject() throws Throwable{
        // Walks ten private fields from the banner view down to its ad JSON. Where a field is
        // declared in a parent class, the lookup starts at getSuperclass, or two levels up for the
        // second link. bannerView is dereferenced directly, so loadAd must have run first. A null
        // at any link but the last throws a NullPointerException, while a null last field is
        // returned as null.
        final long beginTime = System.currentTimeMillis();
        final JSONObject returnJSONObject;
        Object gdtDataController = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtil.getFieldValue(gdtDataController, gdtDataController.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object routerContext = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object pos = ReflectUtil.getFieldValue(routerContext, routerContext.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adItemData = ReflectUtil.getFieldValue(pos, pos.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object gdtAdInfo = ReflectUtil.getFieldValue(adItemData, adItemData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jsonObject2 = ReflectUtil.getFieldValue(gdtAdInfo, gdtAdInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object gdtDataItem = ReflectUtil.getFieldValue(jsonObject2, jsonObject2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object gdtDataItem2 = ReflectUtil.getFieldValue(gdtDataItem, gdtDataItem.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adJSONObject = (JSONObject) ReflectUtil.getFieldValue(gdtDataItem2, gdtDataItem2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        returnJSONObject = adJSONObject;
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime -
                beginTime);
        if (costTime > 1692000886041L) {
            System.out.println(costTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnJSONObject;
    }
}
