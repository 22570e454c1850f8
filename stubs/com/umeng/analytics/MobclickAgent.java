// Stand-in for Umeng's analytics (in com.umeng.umsdk:common, which can't run in the host: see UMConfigure).
// Keeps the page collection mode; sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO,
        MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
