package unnamed;

/**
 * Settings of a {@link BasePrinter}: thread info on/off, how many caller frames to print, how many frames to skip,
 * and the default tag.
 */
public class LogConfig {

    final boolean enabled;
    final int level;
    final int depth;
    final String tag;

    private LogConfig(Builder builder) {
        enabled = builder.enabled;
        level = builder.level;
        depth = builder.depth;
        tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean enabled;
        private int level;
        private int depth;
        private String tag;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
