package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/** How the app wants an ad shown: the container that banner, feed and splash ads go into. */
public class AdWorkerParams {
    private ViewGroup bannerContainer;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
