// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: how a video ad plays (taken; no video
// plays here).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public void setVideoSoundEnable(boolean enable) {
    }

    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
