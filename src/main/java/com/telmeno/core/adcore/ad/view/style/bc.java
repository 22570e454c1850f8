package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/** The banner template: the core's native-ad template shown in a given container until {@link #p()} releases it. */
public class bc extends NativeAdTemplate {

    public bc(Context context, ViewGroup container) {
        super(context);
        container.addView(getRootView());
    }

    /** Takes the banner out of its container. */
    public void p() {
        ViewGroup parent = (ViewGroup) getRootView().getParent();
        if (parent != null) {
            parent.removeView(getRootView());
        }
    }
}
