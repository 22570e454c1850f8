package com.telmeno.core.adcore.ad.source;

/** An ad network (SDK) that a position's item names; its loaders are made by that network's factory. */
public class AdSource {
    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
