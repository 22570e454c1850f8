// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: the splash. A load answers on the main
// looper (loaded, or a load failure without a placement id); show(container) puts a plain view with the placement id
// in the container and reports shown, then closed.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final String placementId;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.placementId = request.placementId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onSplashAdLoadFail(new WindAdError(-1, "no slot id"), placementId);
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(placementId);
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        TextView view = new TextView(container.getContext());
        view.setText(placementId);
        container.addView(view);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSplashAdShow(placementId);
            listener.onSplashAdClose(placementId);
        });
    }

    public void destroy() {
    }
}
