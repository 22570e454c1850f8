package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' global settings that the statistics report with each ad event: the version of the ad config in use
 * and the bidding price ratio, when one is set.
 */
public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    private static Double ratio;

    private int configVersion;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public static boolean isRatioEnabled() {
        return ratio != null;
    }

    public static Double getRatio() {
        return ratio;
    }
}
