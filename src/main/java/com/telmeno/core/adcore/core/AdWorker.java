/*
 * Turns one ad position's server config into a chain of ad loaders and tracks which of them has an
 * ad. load() asks AdConfigClient for the position's config. startLoaders then, on the main thread,
 * drops any earlier chain, builds a loader per config item through the network factories, links
 * each to the next and starts only the first. Each loader reports to its own LoaderListener, which
 * records the loaded loader for show(), records and reports shows and clicks, and forwards events
 * to the app's listener until destroy() clears it.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfigClient;
import unnamed.AdFactory;
import unnamed.AdLoaderFactory;
import unnamed.CsjAdLoaderFactory;
import unnamed.KsAdLoaderFactory;
import unnamed.SigmobAdLoaderFactory;
import unnamed.MeishuAdLoaderFactory;
import unnamed.AdReporterHub;
import unnamed.AppLogger;
import unnamed.MainAndBackgroundHandlers;
import unnamed.StatisticsReporter;

/**
 * The app's handle on the ads of one position: {@link #load()} asks the server for the position's sources and loads
 * them in turn (each through its network's loader) until one has an ad; {@link #show(Activity)} shows it. Every event
 * reaches the app's {@link IAdListener}; a shown ad is reported to the eCPM reporters and the statistics.
 */
public class AdWorker {
    private static final String TAG = "AdWorker";

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    /**
     * Replaceable at any time and set to null by destroy(); every forward checks it, so events
     * that arrive with no listener are dropped.
     */
    private IAdListener listener;
    /**
     * The current chain in config order, each entry linked to the following one; it is rebuilt on
     * each config answer.
     */
    private final List<AdLoader> loaders = new ArrayList<>();
    /**
     * The loader that last reported onAdLoaded; null before that and after destroyLoaders, which
     * is what show(Activity) tests.
     */
    private AdLoader loader;
    /**
     * Once true, a config answer that arrives late starts no loaders.
     */
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // A null params falls back to a fresh AdWorkerParams, so getParams() never returns null.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Success parses the answer's toString() into a PositionConfigBean and hands it to
        // startLoaders, which moves to the main thread itself. Failure is logged and passed to the
        // listener as onAdFailed on the main thread.
        AdConfigClient.getInstance().requestConfig(request.getAdProductId(),
                data -> startLoaders(JSON.parseObject(data.toString(), PositionConfigBean.class)),
                error -> MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                    AppLogger.logError(TAG, request.getAdProductId() + " " + error.getMessage());
                    if (listener != null) {
                        listener.onAdFailed(error.getMessage());
                    }
                }));
    }

    private void startLoaders(PositionConfigBean config) {
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            if (destroyed) {
                return;
            }
            // Calling load() again thus destroys the old chain and forgets the loaded ad before
            // the new chain is built.
            destroyLoaders();
            if (config != null && config.getAdConfig() != null) {
                for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
                    LoaderListener loaderListener = new LoaderListener();
                    // A fresh LoaderListener per item ties events to their own loader; getAdSource
                    // makes the named source on first use.
                    AdLoader adLoader = createLoader(AdSourceManager.getInstance().getAdSource(item.getSourceType()), item, loaderListener);
                    if (adLoader == null) {
                        AppLogger.logError(TAG, request.getAdProductId() + " no loader for " + item.getSourceType()
                                + "/" + item.getAdType());
                        continue;
                    }
                    // Set only after the factory returns, because the listener is handed to the
                    // factory before the loader exists; an event fired inside the factory would
                    // see a null adLoader.
                    loaderListener.adLoader = adLoader;
                    // A skipped item breaks no link, because linking uses the last loader actually
                    // added: items A, B (no loader), C give A linked to C.
                    if (!loaders.isEmpty()) {
                        loaders.get(loaders.size() - 1).setNextLoader(adLoader);
                    }
                    loaders.add(adLoader);
                }
            }
            // A null config, an empty list and items that no factory knows all end here alike.
            if (loaders.isEmpty()) {
                if (listener != null) {
                    listener.onAdFailed(request.getAdProductId() + " has no ad source");
                }
                return;
            }
            // Only the head loader starts here; the others are just linked to it.
            loaders.get(0).load();
        });
    }

    /** Each ad network's factory makes the loaders of its sources; the first that knows the item's source answers. */
    private AdLoader createLoader(AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener adListener) {
        // The factories are asked in this fixed order and the first non-null loader wins, so a
        // source that two factories know goes to the earlier one.
        AdLoader adLoader = AdLoaderFactory.createLoader(context, source, item, adListener, params, request.getAdProductId());
        if (adLoader == null) {
            adLoader = AdFactory.create(context, source, item, adListener, params, request.getAdProductId());
        }
        if (adLoader == null) {
            adLoader = CsjAdLoaderFactory.createLoader(context, source, item, adListener, params, request.getAdProductId());
        }
        if (adLoader == null) {
            adLoader = KsAdLoaderFactory.createAdLoader(context, source, item, adListener, params, request.getAdProductId());
        }
        if (adLoader == null) {
            adLoader = SigmobAdLoaderFactory.createLoader(context, source, item, adListener, params, request.getAdProductId());
        }
        if (adLoader == null) {
            adLoader = MeishuAdLoaderFactory.createLoader(context, source, item, adListener, params, request.getAdProductId());
        }
        return adLoader;
    }

    public void show(Activity activity) {
        // With nothing loaded, an extended listener gets ErrorInfo -1 with a reason, and a plain
        // one gets the bare onAdShowFailed.
        if (loader == null) {
            if (listener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) listener).onAdShowFailed(new ErrorInfo(-1, "no ad loaded"));
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        loader.show(activity);
    }

    /** Shows the loaded ad again, in the container of {@link #getParams()}. */
    public void show() {
        show(ActivityUtils.getTopActivity());
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public AdLoader getLoader() {
        return loader;
    }

    /** The loaded ad's description, as the debug panel shows it; "" when nothing loaded. */
    public String getAdInfo() {
        return loader != null ? loader.getAdInfo().getDescription() : "";
    }

    /** The loaded ad's info; null when nothing loaded. */
    public AdInfo getLoadedAdInfo() {
        return loader != null ? loader.getAdInfo() : null;
    }

    /**
     * Both track methods only write a debug log with the product id.
     */
    public void trackMGet() {
        AppLogger.logDebug(TAG, request.getAdProductId() + " got by the page");
    }

    public void trackMPrepare() {
        AppLogger.logDebug(TAG, request.getAdProductId() + " prepared by the page");
    }

    public void destroy() {
        // The flag is set first so that a config answer still in flight is ignored; clearing the
        // listener stops all forwarding to the app.
        destroyed = true;
        destroyLoaders();
        listener = null;
    }

    private void destroyLoaders() {
        for (AdLoader adLoader : loaders) {
            adLoader.destroy();
        }
        loaders.clear();
        loader = null;
    }

    /** Hears one loader and tells the app. */
    private class LoaderListener implements IExtendedAdListener {
        private AdLoader adLoader;

        @Override
        public void onAdLoaded() {
            // The worker's loader becomes whichever loader reported last, so a later load replaces
            // the one show() would use.
            loader = adLoader;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // Each loader's failure is forwarded as it comes, with no filtering here.
            if (listener != null) {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            // The click is recorded even when no app listener is set.
            SdkConfigService.recordClick(context);
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            // The show is recorded (SdkConfigService, BidRecordManager) and reported (eCPM,
            // statistics with code 200) before the app hears of it, whether or not a listener is
            // set.
            SdkConfigService.recordShow(context);
            BidRecordManager.getInstance().recordShow(adLoader);
            AdReporterHub.getInstance().reportEcpm(adLoader);
            StatisticsReporter.reportAdShow(adLoader.getStatisticsAdBean(), null, 200, null);
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // A plain listener gets the bare callback and loses the error details.
            if (listener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) listener).onAdShowFailed(errorInfo);
            } else {
                onAdShowFailed();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            // A plain listener has no such callback, so this event and the extra reward below are
            // dropped for it.
            if (listener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) listener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (listener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) listener).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
