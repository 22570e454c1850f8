package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The GDT ad network as a source, with the app's id at GDT (what a server-to-server bid names the app by). */
public class GDTSource extends AdSource {
    private final String appId;

    public GDTSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
