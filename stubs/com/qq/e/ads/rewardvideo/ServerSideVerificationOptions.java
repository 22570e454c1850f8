// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the user id and custom data of a reward's
// server-side check (taken; no server checks a reward here).
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
