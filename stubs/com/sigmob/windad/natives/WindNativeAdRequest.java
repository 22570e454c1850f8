// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: a native ad request (only the
// placement id matters here; the user id and options are taken).
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {
    final String placementId;

    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
