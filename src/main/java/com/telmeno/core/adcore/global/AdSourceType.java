package com.telmeno.core.adcore.global;

/** The kind of ad a loader delivers. */
public enum AdSourceType {
    FEED(1), INTERACTION(2), SPLASH(3), FULL_VIDEO(4), REWARD_VIDEO(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
