// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: the interstitial listener (loaded and
// ready hand over the InterstitialAd; an error comes as onAdPlatformError, then onAdError).
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface InterstitialAdListener {
    void onAdLoaded(Object ad);

    void onAdReady(Object ad);

    void onAdExposure();

    void onAdClosed();

    void onAdError();

    void onAdRenderFail(String message, int code);

    void onAdPlatformError(AdPlatformError error);
}
