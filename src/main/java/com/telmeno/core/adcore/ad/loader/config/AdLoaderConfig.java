package com.telmeno.core.adcore.ad.loader.config;

/** The ad core's switches for the loaders (their defaults: nothing in the app changes them). */
public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    private boolean admPriceReplaceDisabled;
    private boolean csjPrimeRitEnabled;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    /** Whether a won bid's price is left out of its ad markup (its price macro is not replaced). */
    public boolean isAdmPriceReplaceDisabled() {
        return admPriceReplaceDisabled;
    }

    /** Whether a CSJ request names a prime slot and a load sequence. */
    public boolean isCsjPrimeRitEnabled() {
        return csjPrimeRitEnabled;
    }
}
