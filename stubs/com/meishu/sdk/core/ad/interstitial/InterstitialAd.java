// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: a loaded interstitial. showAd() reports
// exposure, then closed, on the main looper, through its loader's listener.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meishu.sdk.core.loader.AdInfo;
import com.meishu.sdk.core.loader.InteractionListener;

public class InterstitialAd {
    private final InterstitialAdListener listener;

    InterstitialAd(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
    }

    public AdInfo getData() {
        return new AdInfo("");
    }

    public void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdExposure();
            listener.onAdClosed();
        });
    }
}
