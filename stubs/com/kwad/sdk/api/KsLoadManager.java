// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: the ad loader. Every load answers on the
// main looper through the caller's listener, with one ad of the position, or with onError when the request has no
// position id (0).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    private static final int NO_SLOT = -1;
    private static final String NO_SLOT_MSG = "no slot id";

    KsLoadManager() {
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public String getBidRequestToken(KsScene scene) {
        // The token is built from the position id alone, or is empty without one, where the SDK's
        // bid token is an opaque string it generates.
        return scene.getPosId() <= 0 ? "" : "token-" + scene.getPosId();
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(NO_SLOT, NO_SLOT_MSG);
            } else {
                listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene.getPosId())));
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(NO_SLOT, NO_SLOT_MSG);
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene.getPosId())));
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(NO_SLOT, NO_SLOT_MSG);
                return;
            }
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
            // Both callbacks fire back to back in one posted task, as in loadRewardVideoAd, where
            // the SDK makes the load callback only once the video is cached.
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(NO_SLOT, NO_SLOT_MSG);
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(NO_SLOT, NO_SLOT_MSG);
            } else {
                listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene.getPosId())));
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(NO_SLOT, NO_SLOT_MSG);
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(NO_SLOT, NO_SLOT_MSG);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
        });
    }
}
