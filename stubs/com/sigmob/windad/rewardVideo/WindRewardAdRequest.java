// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: a reward video request (only the
// placement id matters here; the user id and options are taken).
package com.sigmob.windad.rewardVideo;

import java.util.Map;

public class WindRewardAdRequest {
    final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
