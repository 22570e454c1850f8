// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: a splash request (only the placement
// id matters here; the user id, options, auto-hide and fetch delay are taken).
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
    }
}
