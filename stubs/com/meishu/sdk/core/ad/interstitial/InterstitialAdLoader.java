// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: the interstitial loader, priced at eCPM
// "100". loadAd() answers on the main looper with an ad of the position (loaded, then ready), or with an error when
// there is no position id.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meishu.sdk.core.loader.AdPlatformError;

public class InterstitialAdLoader {
    private final String posId;
    private final InterstitialAdListener listener;

    public InterstitialAdLoader(Activity activity, String posId, InterstitialAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdPlatformError(new AdPlatformError(-1, "no slot id"));
                listener.onAdError();
                return;
            }
            InterstitialAd ad = new InterstitialAd(listener);
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }

    public String eCPM() {
        return "100";
    }

    public void destroy() {
    }
}
