package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IAdStyle;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdTemplate;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.log.LogConfigE;

import unnamed.AppLogger;
import unnamed.BaseAdController;
import unnamed.MainAndBackgroundHandlers;

/**
 * One ad source's loader of one position: {@link #load()} asks the SDK (through {@link #loadAfterInit()}), the SDK's
 * callbacks tell {@link #adListener}; a failure goes on to the next loader of the position ({@link #loadNext()}),
 * and {@link #show(Activity)} shows what was loaded ({@link #doShow(Activity)}).
 */
public abstract class AdLoader {
    protected static final String AD_LOG_TAG = LogConfigE.AD_LOAD.getValue();

    protected Context context;
    protected Application application;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected String positionId;
    protected String sceneAdId;
    protected int positionType;
    /** 5: the source prices itself when it loads (client bidding). */
    protected int property;
    protected boolean isTimeOut;
    protected boolean loadSucceed;
    protected int adStyle;
    /** Video sound: 0 leaves the SDK's default, 1 plays muted, any other value with sound. */
    protected int mutedConfig;
    /** How long a splash may wait for its ad, in ms (0: the SDK's default). */
    protected long bestWaiting;
    protected BaseAdController<?> nativeAdData;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    /** The loader whose ad won the position (the bidding winner). */
    protected AdLoader currentAd;
    protected String adm;
    protected Double bidPrice;
    protected String winUrlsJson;
    protected String lossUrlsJson;
    /** The won bid's price as the network gave it (the markup's price macro is made from it). */
    protected double rawPrice;
    /** The CSJ prime slot and load sequence that a CSJ request names when the loader config asks for it. */
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    /** A banner's click / show told for its current show. */
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    private final AdSource source;
    private final PositionConfigBean.PositionConfigItem positionConfigItem;
    private AdLoader nextLoader;
    private boolean loadNextCalled;
    private String lastFailMsg;
    private Double curADSourceEcpmPrice;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = AdCoreConfig.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = listener;
        this.params = params != null ? params : new AdWorkerParams();
        this.sceneAdId = sceneAdId;
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            positionType = positionConfigItem.getAdPositionType();
            property = positionConfigItem.getProperty();
            adStyle = positionConfigItem.getAdStyle();
        }
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
    }

    /** The next loader of the position's waterfall, tried when this one fails. */
    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void load() {
        AppLogger.logDebug(AD_LOG_TAG, getClass().getSimpleName() + " load " + positionId);
        loadNextCalled = false;
        loadAfterInit();
    }

    public void show(Activity activity) {
        doShow(activity);
    }

    protected abstract void loadAfterInit();

    protected abstract void doShow(Activity activity);

    /** Loads: a bid's ad markup (bidding mode) is made ready, then the SDK is asked. */
    protected void doLoad() {
        if (isBiddingMode()) {
            prepareAdm();
        }
        loadAd();
    }

    protected void loadAd() {
    }

    protected void prepareAdm() {
    }

    /** This loader has no ad: the next loader of the position tries, or the position fails when none is left. */
    protected void loadNext() {
        if (loadNextCalled) {
            return;
        }
        loadNextCalled = true;
        if (nextLoader != null) {
            nextLoader.load();
        } else if (adListener != null) {
            // most loaders tell their message (loadFailStat) right after loadNext(): the caller hears it once told
            MainAndBackgroundHandlers.runOnMainThreadNow(() -> adListener.onAdFailed(
                    lastFailMsg != null ? lastFailMsg : getClass().getSimpleName() + " " + positionId + " has no ad"));
        }
    }

    protected void loadFailStat(String msg) {
        lastFailMsg = msg;
        AppLogger.logError(AD_LOG_TAG, getClass().getSimpleName() + " " + positionId + " load failed: " + msg);
    }

    protected void loadFailStat(int code, String msg) {
        loadFailStat(code + " " + msg);
    }

    protected void showFailStat(String msg) {
        AppLogger.logError(AD_LOG_TAG, getClass().getSimpleName() + " " + positionId + " show failed: " + msg);
    }

    /** Tells the developer by a toast, when the app enabled the ad core's debug toasts. */
    protected void debugToast(String msg) {
        if (AdCoreConfig.getInstance().isToastEnabled()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A bidding source's own price of the ad it loaded. */
    protected void setCurADSourceEcpmPrice(Double ecpm) {
        curADSourceEcpmPrice = ecpm;
    }

    public double getEcpm() {
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    protected boolean isBiddingMode() {
        return property == 5;
    }

    /** Whether this bidding source bids server to server (else it prices itself when it loads). */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    /** An S2S bid won: keep the markup, price and notice URLs, then load the ad. */
    protected void handleBidSuccess(String adm, Double price, String winUrlsJson, String lossUrlsJson) {
        this.adm = adm;
        this.bidPrice = price;
        this.rawPrice = price != null ? price : 0;
        this.winUrlsJson = winUrlsJson;
        this.lossUrlsJson = lossUrlsJson;
        setCurADSourceEcpmPrice(price);
        doLoad();
    }

    protected void biddingECPMWin(AdLoader winner) {
        currentAd = winner;
    }

    protected void biddingECPMLoss(AdLoader winner) {
        currentAd = winner;
    }

    public AdSource getSource() {
        return source;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public AdInfo getAdInfo() {
        AdInfo adInfo = new AdInfo();
        adInfo.setAdSourceType(getAdSourceType());
        adInfo.setSourceId(source != null ? source.getSourceType() : null);
        adInfo.setRequestId(mStatisticsAdBean.getPlacementRequestId());
        adInfo.setEcpm(getEcpm());
        return adInfo;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return false;
    }

    /** Whether the loaded ad has been shown already. */
    public boolean isShow() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    protected boolean isVideo() {
        return false;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {
    }

    protected String makeRewardCallbackUserid() {
        return AdCoreConfig.getInstance().getUserId();
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /** The reward's extra data for the ad network's server callback: a JSON object (Sigmob reads it back as a map). */
    protected String makeRewardCallbackExtraData(boolean withPosition) {
        JSONObject extraData = new JSONObject();
        extraData.put("sceneAdId", sceneAdId);
        if (withPosition) {
            extraData.put("positionId", positionId);
        }
        return extraData.toJSONString();
    }

    /**
     * Shows the loaded native ad ({@link #nativeAdData}) in the banner container, through the core's template (as the
     * loader's {@link #wrapperRender} wraps it; a render that put itself in the container stays there).
     */
    protected void renderNativeView() {
        ViewGroup container = params.getBannerContainer();
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or no container");
            return;
        }
        NativeAdRender render = wrapperRender(new NativeAdTemplate(context));
        render.setAdController(nativeAdData);
        if (render.getContainer().getParent() == null) {
            container.addView(render.getContainer());
        }
        nativeAdData.registerView(render.getContainer(), render.getRootView());
    }

    /** Shows the loaded native ad as an interstitial: the template in a dialog over the activity. */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat("no native ad or no activity");
            return;
        }
        NativeAdRender render = wrapperRender(new NativeAdTemplate(activity));
        render.setAdController(nativeAdData);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(render.getContainer());
        dialog.setOnDismissListener(d -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
        nativeAdData.registerView(render.getContainer(), render.getRootView());
    }

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected IAdStyle wrapperRender(IAdStyle render) {
        return render;
    }

    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }
}
