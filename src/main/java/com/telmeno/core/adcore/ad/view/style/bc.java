package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/** The native-ad template shown in the caller's banner container; {@link #p()} takes it out of the container. */
public class bc extends NativeAdTemplate {
    private final ViewGroup bannerContainer;

    public bc(Context context, ViewGroup bannerContainer) {
        super(context);
        this.bannerContainer = bannerContainer;
    }

    /** Releases the template: its view leaves the banner container. */
    public void p() {
        bannerContainer.removeView(getRootView());
    }
}
