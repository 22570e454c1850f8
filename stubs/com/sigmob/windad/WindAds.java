// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: its entry, here only the SDK token
// that an S2S bid request carries (a fixed local token, since there is no SDK to make one).
package com.sigmob.windad;

public class WindAds {
    private static final WindAds ADS = new WindAds();

    public static WindAds sharedAds() {
        return ADS;
    }

    public String getSDKToken() {
        return "local";
    }
}
