package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The Sigmob ad network as a source: its app id (for bid requests) and its 16-character app key (price notices). */
public class SigmobSource extends AdSource {
    private final String appId;
    private final String sigmobAppKey;

    public SigmobSource(String sourceType, String appId, String sigmobAppKey) {
        super(sourceType);
        this.appId = appId;
        this.sigmobAppKey = sigmobAppKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }
}
