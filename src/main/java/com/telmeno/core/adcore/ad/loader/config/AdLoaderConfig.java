package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' settings of the ad service's global config. Nothing asks the service for that config, so they are
 * its defaults.
 */
public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    /** 1: a GDT bidding source bids server to server; 0 (the default): it prices itself when it loads. */
    public int getGdtBiddingMode() {
        return 0;
    }
}
