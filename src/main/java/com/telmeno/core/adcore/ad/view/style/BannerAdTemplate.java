package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/** The banner template: the core's native-ad template shown in a given container until {@link #removeFromContainer()} releases it. */
public class BannerAdTemplate extends NativeAdTemplate {

    public BannerAdTemplate(Context context, ViewGroup container) {
        super(context);
        container.addView(getRootView());
    }

    /** Takes the banner out of its container. */
    public void removeFromContainer() {
        ViewGroup parent = (ViewGroup) getRootView().getParent();
        if (parent != null) {
            parent.removeView(getRootView());
        }
    }
}
