// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: the data behind an ad; the stand-in's ads
// name no advertiser.
package com.meishu.sdk.core.loader;

public class AdInfo {
    private final String aderId;

    public AdInfo(String aderId) {
        this.aderId = aderId;
    }

    public String getAderId() {
        return aderId;
    }
}
