// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: the native ad loader. A load answers
// on the main looper with one ad of the placement, or with onAdError when there is no placement id.
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    private final String placementId;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.placementId = request.placementId;
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> ads, String placementId);
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdError(new WindAdError(-1, "no slot id"), placementId);
            } else {
                listener.onAdLoad(Collections.singletonList(new WindNativeAdData(placementId)), placementId);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
    }
}
