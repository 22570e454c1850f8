package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' settings of the ad service's global config, which the statistics also report with each ad event (the
 * config version, the bidding price ratio). Nothing asks the service for that config, so they are its defaults.
 */
public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    private static Double ratio;
    private int configVersion;
    private boolean admPriceReplaceDisabled;
    private boolean csjPrimeRitEnabled;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    /** 1: a GDT bidding source bids server to server; 0 (the default): it prices itself when it loads. */
    public int getGdtBiddingMode() {
        return 0;
    }

    /** Whether a won bid's price is left out of its ad markup (its price macro is not replaced). */
    public boolean isAdmPriceReplaceDisabled() {
        return admPriceReplaceDisabled;
    }

    /** Whether a CSJ request names a prime slot and a load sequence. */
    public boolean isCsjPrimeRitEnabled() {
        return csjPrimeRitEnabled;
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
