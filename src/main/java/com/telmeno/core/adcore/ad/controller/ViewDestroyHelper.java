package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/** Ties an ad view put into a container to its release: when the view leaves the window, the ad is destroyed. */
public final class ViewDestroyHelper {

    private ViewDestroyHelper() {
    }

    public static void bindDestroy(ViewGroup container, View adView, Runnable onDestroy) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                onDestroy.run();
            }
        });
    }
}
