// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: the advertiser info inside an ad, which
// the app reads by reflection (the stand-in's ads carry none).
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
