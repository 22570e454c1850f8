// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: video play options (taken; no video plays here).
package com.qq.e.ads.cfg;

public class VideoOption {

    public interface AutoPlayPolicy {
        int WIFI = 0;
    }

    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
