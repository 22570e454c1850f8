// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: an interstitial request (only the
// placement id matters here; the user id and options are taken).
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {
    final String placementId;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
