package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/** How the app wants an ad shown: the container that banner, feed and splash ads go into. */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    /** The tips shown over a video ad while it plays. */
    public String getVideoTips() {
        return videoTips;
    }

    /** The colours of a draw video's action button, and of its text (0: the render's own). */
    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    /** Whether a CSJ splash shrinks into its small window (click-eye) when it ends. */
    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
